/*
 * Holds the program's lookup data in static arrays that a static initializer fills once; nothing
 * here is persisted. Name arrays for circuits, pilots and teams sit beside flat detail arrays that
 * keep a fixed number of strings per item, so an item's details start at its index times the group
 * size. A jagged table lists the pilot indices of each team. Positions and points are mutable
 * static arrays: PosicionesRS.cargar replaces posicionesCarrera with records read from the store,
 * and PosicionesRS.guardar writes it back. Because every member is static, all callers share the
 * same arrays.
 */
package co.com.peldato.f1movilme.midlets.constants;

/**
 * Esta clase pretende actuar como Obejto de acceso a datos, sin embargo los datos que almacena son
 * únicamente memoria es volatil en otras palabras.
 * Se usa para mantener los datos que se requieren para poblar los diferentes listados de los menus
 * y las pantallas.
 *
 */
public class DAO
{
    /**
     * Atributos
     */
    public static final byte desplazamiento = 22;

    /**
     * Has the same 18 slots as circuitos, and slot c of each array is filled in the same index
     * order in the initializer.
     */
    public static final String[] fechas = new String[18];

    /**
     * Its length sets the circuit count used elsewhere: resultados holds 5 × 18 = 90 strings,
     * posicionesCarrera gets one row per circuit, and PosicionesRS.inicializar adds one record for
     * each circuit index from 0 to 17.
     */
    public static final String[] circuitos = new String[18];

    // cinco datos por circuito
    public static final String[] resultados = new String[90];

    /**
     * Holds forty names, but only indices 0 to 21 have details in datosPilotos (88 / 4 = 22), a
     * count equal to desplazamiento. Every index from 0 to 39 appears in exactly one row of
     * indicesEscuderia.
     */
    public static final String[] pilotos = new String[40];

    // cuatro datos por piloto
    public static final String[] datosPilotos = new String[88];

    /**
     * Eleven teams. This length sizes indicesEscuderia and puntosEscuderias, and datosEscuderias
     * holds 11 × 5 = 55 strings.
     */
    public static final String[] escuderias = new String[11];

    // cinco datos por escudería
    public static final String[] datosEscuderias = new String[55];

    // índices de los pilotos de cada escudería
    public static final byte[][] indicesEscuderia = new byte[escuderias.length][];

    /**
     * Not final, because PosicionesRS.cargar replaces the whole array with the store's records,
     * sorted by their first byte through PosicionesComparator. Each stored record is nine bytes:
     * the circuit index, then eight values from PosicionesRS.crearRegistro, with -1 in a slot that
     * has no position. PosicionesRS.guardar deletes the store and adds each row back as one
     * record, in array order.
     */
    public static byte[][] posicionesCarrera;

    /**
     * One row of two shorts per pilot, aligned by index with pilotos. Rows start at zero, and this
     * class never changes them after allocation.
     */
    public static short[][] puntosPilotos;

    /**
     * One row of two shorts per team, aligned by index with escuderias. Like puntosPilotos, it
     * starts all zero.
     */
    public static short[][] puntosEscuderias;

    /**
     * Runs once, when the class is first initialised. Static fields are created in textual order
     * before this block runs, which is why indicesEscuderia's declaration can already use
     * escuderias.length. Every slot of every array is assigned below, so none is left null.
     */
    static
    {
        fechas[0] = "12 Mar";
        fechas[1] = "19 Mar";
        fechas[2] = "02 Apr";
        fechas[3] = "23 Apr";
        fechas[4] = "07 May";
        fechas[5] = "14 May";
        fechas[6] = "28 May";
        fechas[7] = "11 Jun";
        fechas[8] = "25 Jun";
        fechas[9] = "02 Jul";
        fechas[10] = "16 Jul";
        fechas[11] = "30 Jul";
        fechas[12] = "06 Aug";
        fechas[13] = "27 Aug";
        fechas[14] = "10 Sep";
        fechas[15] = "01 Oct";
        fechas[16] = "08 Oct";
        fechas[17] = "22 Oct";
        circuitos[0] = "Bahrain";
        circuitos[1] = "Kuala Lumpur";
        circuitos[2] = "Melbourne";
        circuitos[3] = "Imola";
        circuitos[4] = "N\u00FCrburgring";
        circuitos[5] = "Catalunya";
        circuitos[6] = "Monte Carlo";
        circuitos[7] = "Silverstone";
        circuitos[8] = "Montreal";
        circuitos[9] = "Indianapolis";
        circuitos[10] = "Magny-Cours";
        circuitos[11] = "Hockenheim";
        circuitos[12] = "Budapest";
        circuitos[13] = "Istanbul";
        circuitos[14] = "Monza";
        circuitos[15] = "Shanghai";
        circuitos[16] = "Suzuka";
        circuitos[17] = "Sao Paulo";
        // Five strings per circuit: circuit c owns resultados[5c] to resultados[5c + 4]. For c = 3
        // that is indices 15 to 19. In every group the first string has eight digits, the second
        // is an integer, the third and fifth are decimals and the fourth is free text.
        resultados[0] = "02121130";
        resultados[1] = "57";
        resultados[2] = "5.412";
        resultados[3] = "M. Schumacher 1'30.252(2004)";
        resultados[4] = "308.238";
        resultados[5] = "02190700";
        resultados[6] = "56";
        resultados[7] = "5.543";
        resultados[8] = "J.P.Montoya 1'34.223(2004)";
        resultados[9] = "310.408";
        resultados[10] = "03020400";
        resultados[11] = "58";
        resultados[12] = "5.303";
        resultados[13] = "M. Schumacher 1'24.125(2004)";
        resultados[14] = "307.574";
        resultados[15] = "03231200";
        resultados[16] = "62";
        resultados[17] = "4.933";
        resultados[18] = "M. Schumacher 1'20.411(2004)";
        resultados[19] = "305.609";
        resultados[20] = "04071200";
        resultados[21] = "60";
        resultados[22] = "5.148";
        resultados[23] = "M. Schumacher 1'29.468(2004)";
        resultados[24] = "308.863";
        resultados[25] = "04141200";
        resultados[26] = "66";
        resultados[27] = "4.627";
        resultados[28] = "G. Fisichella 1'15.641(2005)";
        resultados[29] = "305.256";
        resultados[30] = "04281200";
        resultados[31] = "78";
        resultados[32] = "3.340";
        resultados[33] = "M. Schumacher 1'14.439(2004)";
        resultados[34] = "260.520";
        resultados[35] = "05111100";
        resultados[36] = "60";
        resultados[37] = "5.141";
        resultados[38] = "M. Schumacher 1'18.739(2004)";
        resultados[39] = "308.355";
        resultados[40] = "05251700";
        resultados[41] = "70";
        resultados[42] = "4.361";
        resultados[43] = "R. Barrichello 1'13.622(2004)";
        resultados[44] = "305.270";
        resultados[45] = "06021800";
        resultados[46] = "73";
        resultados[47] = "4.192";
        resultados[48] = "R. Barrichello 1'10.399(2004)";
        resultados[49] = "306.016";
        resultados[50] = "06161200";
        resultados[51] = "70";
        resultados[52] = "4.411";
        resultados[53] = "M. Schumacher 1'15.377(2004)";
        resultados[54] = "308.586";
        resultados[55] = "06301200";
        resultados[56] = "67";
        resultados[57] = "4.574";
        resultados[58] = "K. R\u00E4ikk\u00F6nen 1'13.780(2004)";
        resultados[59] = "306.458";
        resultados[60] = "07061200";
        resultados[61] = "70";
        resultados[62] = "4.381";
        resultados[63] = "M. Schumacher 1'19.071(2004)";
        resultados[64] = "306.663";
        resultados[65] = "07271200";
        resultados[66] = "58";
        resultados[67] = "5.338";
        resultados[68] = "J.P.Montoya 1'24.770(2005)";
        resultados[69] = "309.356";
        resultados[70] = "08101200";
        resultados[71] = "53";
        resultados[72] = "5.793";
        resultados[73] = "R. Barrichello 1'21.046(2004)";
        resultados[74] = "306.720";
        resultados[75] = "09010600";
        resultados[76] = "56";
        resultados[77] = "5.451";
        resultados[78] = "M. Schumacher 1'32.238(2004)";
        resultados[79] = "305.066";
        resultados[80] = "09080500";
        resultados[81] = "53";
        resultados[82] = "5.807";
        resultados[83] = "K. R\u00E4ikk\u00F6nen 1'31.540(2005)";
        resultados[84] = "307.573";
        resultados[85] = "09221700";
        resultados[86] = "71";
        resultados[87] = "4.309";
        resultados[88] = "J.P.Montoya 1'11.473(2004)";
        resultados[89] = "305.909";
        // The order is significant: position p here is the same index that datosPilotos groups and
        // indicesEscuderia entries refer to.
        pilotos[0] = "F.Alonso";
        pilotos[1] = "G.Fisichella";
        pilotos[2] = "K.R\u00E4ikk\u00F6nen";
        pilotos[3] = "J.Montoya";
        pilotos[4] = "M.Schumacher";
        pilotos[5] = "F.Massa";
        pilotos[6] = "R.Schumacher";
        pilotos[7] = "J.Trulli";
        pilotos[8] = "M.Webber";
        pilotos[9] = "N.Rosberg";
        pilotos[10] = "R.Barrichello";
        pilotos[11] = "J.Button";
        pilotos[12] = "D.Coulthard";
        pilotos[13] = "C.Klien";
        pilotos[14] = "N.Heidfeld";
        pilotos[15] = "J.Villeneuve";
        pilotos[16] = "T.Monteiro";
        pilotos[17] = "C.Albers";
        pilotos[18] = "V.Liuzzi";
        pilotos[19] = "S.Speed";
        pilotos[20] = "T.Sato";
        pilotos[21] = "Y.Ide";
        pilotos[22] = "H.Kovalainen";
        pilotos[23] = "P.de la Rosa";
        pilotos[24] = "G.Paffett";
        pilotos[25] = "L.Badoer";
        pilotos[26] = "M.Gene";
        pilotos[27] = "O.Panis";
        pilotos[28] = "R.Zonta";
        pilotos[29] = "N.Karthikeyan";
        pilotos[30] = "A.Wurz";
        pilotos[31] = "A.Davidson";
        pilotos[32] = "R.Doornbos";
        pilotos[33] = "R.Kubica";
        pilotos[34] = "G.Mondini";
        pilotos[35] = "A.Sutil";
        pilotos[36] = "R.Rusinov";
        pilotos[37] = "M.Winkelhock";
        pilotos[38] = "N.Jani";
        pilotos[39] = "F.Montagny";
        // Four strings per pilot, for pilots 0 to 21 only: pilot p owns datosPilotos[4p] to
        // datosPilotos[4p + 3], which hold a nationality, a dd/mm/yyyy date and two integer
        // strings. For p = 4 that is indices 16 to 19. For an index of 22 or more, 4p + 3 is past
        // 87, the last index.
        datosPilotos[0] = "Spanish";
        datosPilotos[1] = "29/07/1981";
        datosPilotos[2] = "1";
        datosPilotos[3] = "24";
        datosPilotos[4] = "Italian";
        datosPilotos[5] = "14/01/1973";
        datosPilotos[6] = "0";
        datosPilotos[7] = "13";
        datosPilotos[8] = "Finnish";
        datosPilotos[9] = "17/10/1979";
        datosPilotos[10] = "0";
        datosPilotos[11] = "31";
        datosPilotos[12] = "Colombian";
        datosPilotos[13] = "20/09/1975";
        datosPilotos[14] = "0";
        datosPilotos[15] = "28";
        datosPilotos[16] = "German";
        datosPilotos[17] = "03/01/1969";
        datosPilotos[18] = "7";
        datosPilotos[19] = "143";
        datosPilotos[20] = "Brazilian";
        datosPilotos[21] = "25/04/1981";
        datosPilotos[22] = "0";
        datosPilotos[23] = "0";
        datosPilotos[24] = "German";
        datosPilotos[25] = "30/06/1975";
        datosPilotos[26] = "0";
        datosPilotos[27] = "26";
        datosPilotos[28] = "Italian";
        datosPilotos[29] = "13/07/1974";
        datosPilotos[30] = "0";
        datosPilotos[31] = "7";
        datosPilotos[32] = "Australian";
        datosPilotos[33] = "27/08/1976";
        datosPilotos[34] = "0";
        datosPilotos[35] = "1";
        datosPilotos[36] = "German";
        datosPilotos[37] = "27/06/1985";
        datosPilotos[38] = "0";
        datosPilotos[39] = "0";
        datosPilotos[40] = "Brazilian";
        datosPilotos[41] = "23/05/1972";
        datosPilotos[42] = "0";
        datosPilotos[43] = "61";
        datosPilotos[44] = "British";
        datosPilotos[45] = "19/01/1980";
        datosPilotos[46] = "0";
        datosPilotos[47] = "12";
        datosPilotos[48] = "British";
        datosPilotos[49] = "27/03/1971";
        datosPilotos[50] = "0";
        datosPilotos[51] = "60";
        datosPilotos[52] = "Austrian";
        datosPilotos[53] = "07/02/1983";
        datosPilotos[54] = "0";
        datosPilotos[55] = "0";
        datosPilotos[56] = "German";
        datosPilotos[57] = "10/05/1977";
        datosPilotos[58] = "0";
        datosPilotos[59] = "4";
        datosPilotos[60] = "Canadian";
        datosPilotos[61] = "09/04/1971";
        datosPilotos[62] = "1";
        datosPilotos[63] = "23";
        datosPilotos[64] = "Portuguese";
        datosPilotos[65] = "24/07/1976";
        datosPilotos[66] = "0";
        datosPilotos[67] = "1";
        datosPilotos[68] = "Dutch";
        datosPilotos[69] = "16/04/1979";
        datosPilotos[70] = "0";
        datosPilotos[71] = "0";
        datosPilotos[72] = "Italian";
        datosPilotos[73] = "08/06/1981";
        datosPilotos[74] = "0";
        datosPilotos[75] = "0";
        datosPilotos[76] = "USA";
        datosPilotos[77] = "24/01/1983";
        datosPilotos[78] = "0";
        datosPilotos[79] = "0";
        datosPilotos[80] = "Japanese";
        datosPilotos[81] = "28/01/1977";
        datosPilotos[82] = "0";
        datosPilotos[83] = "1";
        datosPilotos[84] = "Japanese";
        datosPilotos[85] = "21/01/1975";
        datosPilotos[86] = "0";
        datosPilotos[87] = "0";
        // Team t here matches row t of indicesEscuderia, row t of puntosEscuderias and the group
        // at 5t in datosEscuderias.
        escuderias[0] = "Renault";
        escuderias[1] = "McLaren";
        escuderias[2] = "Ferrari";
        escuderias[3] = "Toyota";
        escuderias[4] = "Williams";
        escuderias[5] = "Honda";
        escuderias[6] = "Red Bull";
        escuderias[7] = "BMW Sauber";
        escuderias[8] = "Midland";
        escuderias[9] = "Toro Rosso";
        escuderias[10] = "Super Aguri";
        // Five strings per team: team t owns datosEscuderias[5t] to datosEscuderias[5t + 4]. For t
        // = 2 that is indices 10 to 14. In each group the first string is a location and the fifth
        // is an integer string.
        datosEscuderias[0] = "Enstone, UK";
        datosEscuderias[1] = "R26";
        datosEscuderias[2] = "RS26";
        datosEscuderias[3] = "Michelin";
        datosEscuderias[4] = "1";
        datosEscuderias[5] = "Woking, UK";
        datosEscuderias[6] = "MP4-21";
        datosEscuderias[7] = "Mercedes-Benz FO 108S";
        datosEscuderias[8] = "Michelin";
        datosEscuderias[9] = "8";
        datosEscuderias[10] = "Maranello - Italy";
        datosEscuderias[11] = "248 F1";
        datosEscuderias[12] = "Type 056";
        datosEscuderias[13] = "Bridgestone";
        datosEscuderias[14] = "14";
        datosEscuderias[15] = "Koln, Germany";
        datosEscuderias[16] = "TF106";
        datosEscuderias[17] = "RVX-06";
        datosEscuderias[18] = "Bridgestone";
        datosEscuderias[19] = "0";
        datosEscuderias[20] = "Grove, UK";
        datosEscuderias[21] = "FW28";
        datosEscuderias[22] = "Cosworth CA2006";
        datosEscuderias[23] = "Bridgestone";
        datosEscuderias[24] = "9";
        datosEscuderias[25] = "Brackley, UK";
        datosEscuderias[26] = "RA106";
        datosEscuderias[27] = "RA806E";
        datosEscuderias[28] = "Michelin";
        datosEscuderias[29] = "0";
        datosEscuderias[30] = "Milton Keynes, UK";
        datosEscuderias[31] = "RB2";
        datosEscuderias[32] = "Ferrari";
        datosEscuderias[33] = "Michelin";
        datosEscuderias[34] = "0";
        datosEscuderias[35] = "Munich, Germany / Hinwil, Switzerland";
        datosEscuderias[36] = "F1.06";
        datosEscuderias[37] = "BMW P86";
        datosEscuderias[38] = "Michelin";
        datosEscuderias[39] = "0";
        datosEscuderias[40] = "Silverstone, UK";
        datosEscuderias[41] = "M16";
        datosEscuderias[42] = "Toyota RVX-06";
        datosEscuderias[43] = "Bridgestone";
        datosEscuderias[44] = "0";
        datosEscuderias[45] = "Faenza, Italy";
        datosEscuderias[46] = "STR1";
        datosEscuderias[47] = "Cosworth (V10)";
        datosEscuderias[48] = "Michelin";
        datosEscuderias[49] = "0";
        datosEscuderias[50] = "Leafield, UK";
        datosEscuderias[51] = "SA05";
        datosEscuderias[52] = "Honda RA806E";
        datosEscuderias[53] = "Bridgestone";
        datosEscuderias[54] = "0";
        // Row lengths 3, 4, 4, 4, 4, 3, 3, 3, 6, 3, 3 add up to 40, the length of pilotos. Each
        // index from 0 to 39 is assigned once below, so walking all rows visits every pilot
        // exactly once. Changing a row length means changing the assignments that follow it.
        indicesEscuderia[0] = new byte[3];
        indicesEscuderia[1] = new byte[4];
        indicesEscuderia[2] = new byte[4];
        indicesEscuderia[3] = new byte[4];
        indicesEscuderia[4] = new byte[4];
        indicesEscuderia[5] = new byte[3];
        indicesEscuderia[6] = new byte[3];
        indicesEscuderia[7] = new byte[3];
        indicesEscuderia[8] = new byte[6];
        indicesEscuderia[9] = new byte[3];
        indicesEscuderia[10] = new byte[3];
        // In each row the first two entries are 2t and 2t + 1, and the rest are 22 or more. Those
        // later pilots have no datosPilotos entry.
        indicesEscuderia[0][0] = 0;
        // Row 0 has a third entry, 22, the first index past the pilots that have details.
        indicesEscuderia[0][1] = 1;
        indicesEscuderia[0][2] = 22;
        indicesEscuderia[1][0] = 2;
        indicesEscuderia[1][1] = 3;
        indicesEscuderia[1][2] = 23;
        indicesEscuderia[1][3] = 24;
        indicesEscuderia[2][0] = 4;
        indicesEscuderia[2][1] = 5;
        indicesEscuderia[2][2] = 25;
        indicesEscuderia[2][3] = 26;
        indicesEscuderia[3][0] = 6;
        indicesEscuderia[3][1] = 7;
        indicesEscuderia[3][2] = 27;
        indicesEscuderia[3][3] = 28;
        indicesEscuderia[4][0] = 8;
        indicesEscuderia[4][1] = 9;
        indicesEscuderia[4][2] = 29;
        indicesEscuderia[4][3] = 30;
        indicesEscuderia[5][0] = 10;
        indicesEscuderia[5][1] = 11;
        indicesEscuderia[5][2] = 31;
        indicesEscuderia[6][0] = 12;
        indicesEscuderia[6][1] = 13;
        indicesEscuderia[6][2] = 32;
        indicesEscuderia[7][0] = 14;
        indicesEscuderia[7][1] = 15;
        indicesEscuderia[7][2] = 33;
        // Row 8 is the only row with six entries: after 16 and 17 it lists 34 to 37, so code that
        // walks a team's pilots must use each row's own length.
        indicesEscuderia[8][0] = 16;
        indicesEscuderia[8][1] = 17;
        indicesEscuderia[8][2] = 34;
        indicesEscuderia[8][3] = 35;
        indicesEscuderia[8][4] = 36;
        indicesEscuderia[8][5] = 37;
        indicesEscuderia[9][0] = 18;
        indicesEscuderia[9][1] = 19;
        indicesEscuderia[9][2] = 38;
        indicesEscuderia[10][0] = 20;
        indicesEscuderia[10][1] = 21;
        indicesEscuderia[10][2] = 39;
        // Each of the 18 rows starts as eight zero bytes. The records that PosicionesRS.cargar
        // loads in their place are nine bytes, with the circuit index first.
        posicionesCarrera = new byte[circuitos.length][8];
        // Sized from pilotos.length, so adding a name there adds a zero row here.
        puntosPilotos = new short[pilotos.length][2];
        // Sized from escuderias.length, so it gets one zero row per team and stays aligned with
        // indicesEscuderia.
        puntosEscuderias = new short[escuderias.length][2];
    }
}
