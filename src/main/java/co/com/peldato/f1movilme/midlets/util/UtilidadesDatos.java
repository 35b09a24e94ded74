package co.com.peldato.f1movilme.midlets.util;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.rms.RecordStore;

/**
 * Clase que tiene metodos para facilitar ciertas operaciones comunes
 *
 */
public class UtilidadesDatos
{
	/**
	 * Retorna <i>true</i> si y solo si <b>numero</b> esta dentro de <b>array</b>
	 * @param numero a buscar
	 * @param array de numeros
	 * @param inicio en busca del numero
	 * @return <i>true</i> si y solo si <b>numero</b> esta dentro de <b>array</b>
	 */
	public static boolean containsByte(byte numero, byte[] array, byte inicio)
	{
		// Keeps scanning after a match. Because the index is a byte, it wraps negative on arrays
		// longer than 127 elements.
		boolean contains = false;
		for(byte i=inicio;i<array.length;++i)
			if(array[i]==numero)
				contains = true;
		return contains;
	}

	/**
     * Retorna la posicion del primer texto que termina con el texto comparado
     * @param texto de comparacion
     * @param textos arreglo a comparar
     * @return la posicion del texto comparado, o -1 si no lo encuentra
     */
    public static byte indexOfSuffix(String texto, String[] textos)
    {
        // Returns the first match. The same byte-index limit of 127 elements applies.
        for(byte i=0;i<textos.length;++i)
            if(textos[i].endsWith (texto))
                return i;
        return -1;
    }

	/**
	 * Retorna el indice del numero en el array, o -1 si no lo encuentra
	 * @param numero a buscar
	 * @param array de numeros
	 * @param inicio en busca del numero
	 * @return el indice del numero en el array, o -1 si no lo encuentra
	 */
	public static byte indexOfByte(byte numero, byte[] array, byte inicio)
	{
		for(byte i=inicio;i<array.length;++i)
			if(array[i]==numero)
				return i;
		return -1;
	}

	/**
	 * Ordena la matriz con base en los valores de la comumna 1
	 * En la primera dimencion va el texto, en la segunda el valor
	 * Ej: <code>{{40,2},{25,12},{30,5}}</code>
	 * <br>Queda: <code>{{25,12},{30,5},{40,2}}</code>
	 * @param matriz que se va a ordenar
	 */
	public static void sortByValue(short[][] matriz)
	{
		// Sorts in descending order of column 1, moving only elements 0 and 1 of each row. The
		// swap sort is not stable, so equal values may change order.
		for(byte indice1=0;indice1<matriz.length;++indice1)
			for(byte indice2=(byte)(indice1+1);indice2<matriz.length;++indice2)
				if(matriz[indice2][1]>matriz[indice1][1])
				{
					//Intercambia las palabras
					short temp;
					temp = matriz[indice1][0];
					matriz[indice1][0] = matriz[indice2][0];
					matriz[indice2][0] = temp;
					//Intercambia los numeros
					temp = matriz[indice1][1];
					matriz[indice1][1] = matriz[indice2][1];
					matriz[indice2][1] = temp;
				}
	}

	/**
	 * Retorna true si y solo si <b>name</b> existe en el RecordStore
	 * @param name a buscar
	 * @return true si y solo si <b>name</b> existe en el RecordStore
	 */
	public static boolean exists(String name)
	{
		String[] listaNombres;
		boolean  existe      = false;
		// Under MIDP this returns null when the suite has no record stores, so that case is
		// checked before looping.
		listaNombres         = RecordStore.listRecordStores();
		if (listaNombres!=null)
			for (byte i=0;!existe && i<listaNombres.length;++i)
				if (name.equals (listaNombres[i]))
					existe = true;
		return existe;
	}

	/**
	 * Limpia la lista de elementos
	 */
	public static void clearList(List lista)
	{
		// Deletes from the front until the list is empty. An empty list is left unchanged.
		while(lista.size ()>0)
			lista.delete (0);
	}

	/**
	 * Limpia el formulario de elementos
	 */
	public static void clearForm(Form form)
	{
		while(form.size ()>0)
			form.delete (0);
	}
}
