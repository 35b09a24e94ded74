package co.com.peldato.f1movilme.midlets.rs;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordComparator;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordFilter;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

/**
 * Esta clase abstracta administra el acceso a los registros persistentes de la aplicación
 * Se usa en las clases que guardan la configuración y las posiciones.
 *
 */
public abstract class BaseRS
{
    /**
     * Atributos
     */
    private RecordStore registro;

    private String nombre;

    /**
     * Constructor
     */
    public BaseRS(String nombre){
        super();
        // The store name. registro stays null until abrir runs, so every other method needs abrir
        // first.
        this.nombre = nombre;
    }

    /**
     * Método abstracto para inicializar los registros
     *
     * @throws RecordStoreException si ocurre un error durante la inicialización
     */
    protected abstract void inicializar() throws RecordStoreException;

    /**
     * Permite abrir el registro o store y crearlo si no existe
     *
     * @throws RecordStoreException si no se puede leer el recurso
     */
    protected void abrir() throws RecordStoreException
    {
        // createIfNecessary is true, so a missing store is created and not reported. Every abrir
        // must be matched by a cerrar, because MIDP keeps a store open until it has been closed as
        // many times as it was opened.
        this.registro = RecordStore.openRecordStore(this.nombre, true);
    }

    /**
     * Permite cerrar el registro o store
     */
    protected void cerrar()
    {
        // Close errors are only printed, so a cerrar inside a finally block never hides the
        // exception that caused the finally.
        try
        {
            this.registro.closeRecordStore();
        }
        catch (RecordStoreNotOpenException excepcion)
        {
            excepcion.printStackTrace();
        }
        catch (RecordStoreException excepcion)
        {
            excepcion.printStackTrace();
        }
    }

    /**
     * Obtiene los registros en un enumerable
     *
     * @throws RecordStoreException si no se puede obtener el enumerable
     */
    protected RecordEnumeration enumerar(final RecordFilter filtro, final RecordComparator comparador,
        final boolean seguir) throws RecordStoreException
    {
        return this.registro.enumerateRecords(filtro, comparador, seguir);
    }

    /**
     * Se borra el store completo
     *
     * @throws RecordStoreException si no se puede borrar el store
     */
    protected void borrar() throws RecordStoreException
    {
        // deleteRecordStore fails while the store is open, and also when the store does not exist.
        // Callers therefore delete before abrir.
        RecordStore.deleteRecordStore(this.nombre);
    }

    /**
     * Obtiene la información de todos los registros en un enumerable llamado listado
     *
     * @throws RecordStoreException si no se puede obtener el enumerable de datos
     */
    protected byte[][] leerTodos() throws RecordStoreException
    {
        // The store must already be open. The result array is sized from numRecords, taken before
        // the loop.
        byte[][] datos = null;
        try
        {
            // With no filter and no comparator, all records are returned in an order the platform
            // chooses. keepUpdated is false, so the count cannot change while the loop runs.
            final RecordEnumeration listado = this.enumerar(null, null, false);
            datos = new byte[listado.numRecords()][];
            int i = 0;
            while (listado.hasNextElement())
            {
                datos[i++] = listado.nextRecord();
            }
            listado.destroy();
        }
        catch (RecordStoreNotOpenException excepcion)
        {
            throw new RecordStoreException(excepcion.toString());
        }
        catch (InvalidRecordIDException excepcion)
        {
            throw new RecordStoreException(excepcion.toString());
        }
        return datos;
    }

    /**
     * Se agrega un nuevo registro en el Recordstore
     *
     * @param datos información del nuevo registro
     * @throws RecordStoreException si no se puede agregar un nuevo registro
     */
    protected void agregar(final byte[] datos) throws RecordStoreException
    {
        try
        {
            // The platform assigns the next record id. In a new store the first record gets id 1,
            // and ConfiguracionRS reads that id directly.
            this.registro.addRecord(datos, 0, datos.length);
        }
        catch (RecordStoreNotOpenException excepcion)
        {
            throw new RecordStoreException(excepcion.toString());
        }
    }

    /**
     * Actualiza el registro con el identificador dado
     *
     * @param datos información a actualizar
     * @param id identificador del registro
     * @throws RecordStoreException si no se puede actualizar el registro
     */
    protected void actualizar(final byte[] datos, final int id) throws RecordStoreException
    {
        try
        {
            this.registro.setRecord(id, datos, 0, datos.length);
        }
        catch (InvalidRecordIDException excepcion)
        {
            throw new RecordStoreException(excepcion.toString());
        }
        catch (RecordStoreNotOpenException excepcion)
        {
            throw new RecordStoreException(excepcion.toString());
        }
    }

    /**
     * Leer el registro en el Recordstore
     *
     * @throws RecordStoreException si no se puede obtener el registro
     */
    protected byte[] leer(final int id) throws RecordStoreException
    {
        try
        {
            return this.registro.getRecord(id);
        }
        catch (InvalidRecordIDException excepcion)
        {
            throw new RecordStoreException(excepcion.toString());
        }
        catch (RecordStoreNotOpenException excepcion)
        {
            throw new RecordStoreException(excepcion.toString());
        }
    }

    /**
     * Leer los registros con los filtros definidos para obtener los registros y ordernarlos de
     * acuerdo a los datos que se requieren obtener
     *
     * @throws RecordStoreException si no se puede organizar el registro con los filtros y cerrar el
     *             registro
     */

    protected byte[][] leerFiltrados(final RecordFilter filtro, final RecordComparator comparador)
        throws RecordStoreException
    {
        byte[][] rs = null;
        RecordEnumeration listado = null;
        // Opens and closes the store itself, so it can be called whether or not the caller has
        // opened it. If opening fails, there is nothing to close.
        this.abrir();
        try
        {
            listado = this.enumerar(filtro, comparador, false);
            rs = new byte[listado.numRecords()][];
            int i = 0;
            while (listado.hasNextElement())
            {
                rs[i] = listado.nextRecord();
                i++;
            }
        }
        catch (RecordStoreNotOpenException excepcion)
        {
            throw new RecordStoreException(excepcion.toString());
        }
        finally
        {
            if (listado != null)
            {
                // The enumeration is released before the store is closed.
                listado.destroy();
            }
            this.cerrar();
        }
        return rs;
    }
}
