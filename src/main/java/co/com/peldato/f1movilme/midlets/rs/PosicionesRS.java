package co.com.peldato.f1movilme.midlets.rs;

import co.com.peldato.f1movilme.midlets.constants.Constantes;
import co.com.peldato.f1movilme.midlets.constants.DAO;

import javax.microedition.rms.RecordStoreException;

/**
 * Administra los registros de posiciones de cada circuito en el store.
 *
 */
public class PosicionesRS extends BaseRS
{
    /**
     * Atributos
     */
    private static PosicionesRS instancia;

    /**
     * Constructor
     */
    private PosicionesRS(){
        super(Constantes.posiciones);
    }

    /**
     * Permite obtener una instancia de la clase {@link PosicionesRS} Crear el objeto si es necesario
     *
     * @return instancia de la clase
     */
    public static PosicionesRS obtener() throws RecordStoreException
    {
        if (instancia == null)
        {
            instancia = new PosicionesRS();
        }
        return instancia;
    }

    /**
     * Se limpia la variable y se cargan desde el store las posiciones de cada circuito ordenadas
     * por circuito
     */
    public void cargar() throws RecordStoreException
    {
        // This opens the store once, and leerFiltrados opens and closes it again. The outer
        // cerrar balances this first open.
        this.abrir();
        try
        {
            DAO.posicionesCarrera = null;
            DAO.posicionesCarrera = this.leerFiltrados(null, new PosicionesComparator());
        }
        finally
        {
            this.cerrar();
        }
    }

    /**
     * Reemplazar el store con las posiciones que se tienen en memoria
     *
     * @throws RecordStoreException si no se pueden guardar todas las posiciones
     */
    public void guardar() throws RecordStoreException
    {
        // The store is deleted before abrir because deletion fails while it is open. abrir
        // then recreates it empty. If an agregar fails, the store keeps only the rows written
        // so far.
        this.borrar();
        this.abrir();
        try
        {
            for (int i = 0;i < DAO.posicionesCarrera.length;i++)
            {
                this.agregar(DAO.posicionesCarrera[i]);
            }
        }
        finally
        {
            this.cerrar();
        }
    }

    /**
     * Se elimina el store de posiciones
     *
     * @throws RecordStoreException si no se puede eliminar el Recordstore
     */
    public void eliminar() throws RecordStoreException
    {
        this.borrar();
    }

    /**
     * Permite crear el registro de posiciones inicial de un circuito
     *
     * @param indiceCircuito identificador del circuito
     * @return byte[] con el identificador del circuito seguido de las posiciones de los pilotos
     */
    public byte[] crearRegistro(final byte indiceCircuito)
    {
        // 9 bytes: the circuit index, then 8 indices into pilotos.
        final byte[] datos = new byte[4 * 2 + 1];
        datos[0] = indiceCircuito;
        switch (indiceCircuito)
        {
            case 0:
                datos[1] = 0;
                datos[2] = 4;
                datos[3] = 2;
                datos[4] = 11;
                datos[5] = 3;
                datos[6] = 8;
                datos[7] = 9;
                datos[8] = 13;
                break;
            case 1:
                datos[1] = 1;
                datos[2] = 0;
                datos[3] = 11;
                datos[4] = 3;
                datos[5] = 5;
                datos[6] = 4;
                datos[7] = 15;
                datos[8] = 6;

                break;

            default:
                // -1 marks each of the 8 positions as empty, for circuits without preset data.
                datos[1] = -1;
                datos[2] = -1;
                datos[3] = -1;
                datos[4] = -1;
                datos[5] = -1;
                datos[6] = -1;
                datos[7] = -1;
                datos[8] = -1;
                break;
        }
        return datos;
    }

    /**
     * Inicializar los registros de las posiciones de cada circuito en la memoria persitente del celular
     *
     * @throws RecordStoreException si no se pueden crear los registros
     */
    public void inicializar() throws RecordStoreException
    {
        this.abrir();
        try
        {
            // One record per circuit, index 0 to 17, which gets ids 1 to 18 in a new store. On a
            // store that already has records, this adds duplicates.
            for (byte i = 0;i < DAO.circuitos.length;i++)
            {
                this.agregar(this.crearRegistro(i));
            }
        }
        finally
        {
            this.cerrar();
        }
    }
}
