package co.com.peldato.f1movilme.midlets.rs;

import co.com.peldato.f1movilme.midlets.constants.Constantes;

import javax.microedition.rms.RecordStoreException;

/**
 * Administra el registro de configuración de la aplicación en el store.
 *
 */
public class ConfiguracionRS extends BaseRS
{
    /**
     * Atributos
     */
    private static ConfiguracionRS instancia;

    /**
     * Constructor
     */
    private ConfiguracionRS() throws RecordStoreException{
        super(Constantes.configuracion);
    }

    /**
     * Permite obtener una instancia de la clase {@link ConfiguracionRS} Crear el objeto si es necesario
     *
     * @return instancia de la clase
     */
    public static ConfiguracionRS obtener() throws RecordStoreException
    {
        // Creating the instance does not open the store. Each method below opens it and closes it
        // again.
        if (instancia == null)
        {
            instancia = new ConfiguracionRS();
        }
        return instancia;
    }

    /**
     * Guardar el idioma y la zona horaria en el registro
     *
     * @param idioma índice del idioma
     * @param zonaHoraria zona horaria en horas
     * @throws RecordStoreException si no se pueden guardar los datos
     */
    public void guardar(final byte idioma, final byte zonaHoraria) throws RecordStoreException
    {
        this.abrir();
        try
        {
            // Record id 1 holds exactly two bytes: [idioma, zonaHoraria].
            final byte[] datos = new byte[] { idioma, zonaHoraria };
            this.actualizar(datos, 1);
        }
        finally
        {
            this.cerrar();
        }
    }

    /**
     * Eliminar el store de configuración
     *
     * @throws RecordStoreException si no se puede borrar el store
     */
    public void eliminar() throws RecordStoreException
    {
        this.borrar();
    }

    /**
     * Leer el idioma del registro de configuración
     *
     * @return índice del idioma
     * @throws RecordStoreException si no se puede leer el recurso
     */
    public byte leerIdioma() throws RecordStoreException
    {
        this.abrir();
        try
        {
            // Needs record 1, as created by inicializar.
            return this.leer(1)[0];
        }
        finally
        {
            this.cerrar();
        }
    }

    /**
     * Leer la zona horaria del registro de configuración
     *
     * @return zona horaria en horas
     */
    public byte leerZonaHoraria() throws RecordStoreException
    {
        this.abrir();
        try
        {
            return this.leer(1)[1];
        }
        finally
        {
            this.cerrar();
        }
    }

    /**
     * Agrega el registro de configuración con los valores por defecto
     *
     * @throws RecordStoreException si no se puede inicializar el Recordstore
     */
    public void inicializar() throws RecordStoreException
    {
        this.abrir();
        try
        {
            // Default values 0 and -5. In a new store this record gets id 1. Calling this again
            // adds another record, and leer(1) never sees it.
            final byte[] datos = new byte[] { 0, -5 };
            this.agregar(datos);
        }
        finally
        {
            this.cerrar();
        }
    }
}
