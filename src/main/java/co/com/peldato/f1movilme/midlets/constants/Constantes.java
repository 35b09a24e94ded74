package co.com.peldato.f1movilme.midlets.constants;

/**
 * Valores constantes usados en la aplicación para fijar o establecer parametros de configuración.
 *
 */
public class Constantes
{
    /**
     * Names of the two record stores. BaseRS uses each one to open, create or delete its store.
     */
    public static final String configuracion = "configuracion";

    public static final String posiciones = "posiciones";

    public static final byte codigoFijo = (byte)0xb8;

    public static byte idioma;

    public static byte zonaHoraria;

    public static final int anio = 2006;
}
