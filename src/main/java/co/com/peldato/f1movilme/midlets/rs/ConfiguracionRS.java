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
     * Guardar los dos valores de configuración en el registro
     *
     * @param primerValor primer valor de configuración
     * @param segundoValor segundo valor de configuración
     * @throws RecordStoreException si no se pueden guardar los datos
     */
    public void guardar(final byte primerValor, final byte segundoValor) throws RecordStoreException
    {
        this.abrir();
        try
        {
            // Record id 1 holds exactly two bytes: [primerValor, segundoValor].
            final byte[] datos = new byte[] { primerValor, segundoValor };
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
     * Leer el primer valor del registro de configuración
     *
     * @return primer valor de configuración
     * @throws RecordStoreException si no se puede leer el recurso
     */
    public byte leerPrimero() throws RecordStoreException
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
     * Leer el segundo valor del registro de configuración
     *
     * @return segundo valor de configuración
     */
    public byte leerSegundo() throws RecordStoreException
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
