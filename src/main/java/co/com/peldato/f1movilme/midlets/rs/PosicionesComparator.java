package co.com.peldato.f1movilme.midlets.rs;

import javax.microedition.rms.RecordComparator;

/**
 * Permitir ordenar los eementos contenidos en el Recordstore utilizando un comparador
 *
 */
public class PosicionesComparator implements RecordComparator
{
    /**
     * Compara los registros en el Record para ordenarlo de acuerdo a cada uno de los registros en
     * pares
     *
     * @param registro1 marcador dentro del registro de datos
     * @param registro2 marcador dentro del registro de datos
     * @return retorna el orden de los registros
     */
    public int compare(final byte[] registro1, final byte[] registro2)
    {
        int resultado;
        // Only the first byte, the circuit index, is compared, and as a signed value. Records with
        // the same index are EQUIVALENT, whatever positions they hold.
        if (registro1[0] > registro2[0])
        {
            resultado = RecordComparator.FOLLOWS;
        }
        else if (registro1[0] < registro2[0])
        {
            resultado = RecordComparator.PRECEDES;
        }
        else
        {
            resultado = RecordComparator.EQUIVALENT;
        }
        return resultado;
    }
}
