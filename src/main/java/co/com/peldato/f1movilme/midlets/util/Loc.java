/*
 * Provides localized message text read from a properties-style resource. loadLocale picks the most
 * specific resource that exists for a locale. parse reads that resource line by line into the
 * shared static messages table. format looks up a key and replaces {n} placeholders with the given
 * arguments. The first get or format call loads the locale from Constantes.idioma when no table
 * exists yet, so callers need no setup step.
 */
package co.com.peldato.f1movilme.midlets.util;

import co.com.peldato.f1movilme.midlets.constants.Constantes;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

public class Loc
{
	/**
	 * The leading slash makes each lookup absolute rather than relative to the package of the
	 * class used to load it.
	 */
	private 	final static				String RESOURCE_PATH = "/res/i/msg.properties";
	private 	final static				String INIT_ERROR_FORMAT = "Error when initializing localization support, reason: {0}";
	/**
	 * Returned by format for a failed load, an unknown key or an unusable placeholder, and by
	 * unescape for a bad unicode escape.
	 */
	private 	final static				String MISSING_TEXT = "???";

	/*
	 * Delimiters as used by java.util.Properties
	 */
	private final static String	DELIMITERS		= "=: \t\r\n\f";
	private final static String	KEY_DELIMITERS	= "=:";
	private final static String	WHITESPACE		= " \t\r\n\f";

	// Attributes
	private     static				Hashtable messages;
	/**
	 * Set by loadLocale on failure and never reset by a later success; callers read it through
	 * getInitError.
	 */
	private 	static				String initError = null;
	/**
	 * Remembers across readLine calls that the last character was '\r', so a "\r\n" pair split
	 * over two calls ends only one line.
	 */
	private 	static				boolean lastWasReturn = false;

	/**
	 * Example: "en-US" becomes "en_US", which tries /res/i/msg_en_US.properties, then
	 * /res/i/msg_en.properties, then /res/i/msg.properties. A null or one-character locale goes
	 * straight to the last one. Returns true only when a resource was found and parsed without an
	 * exception.
	 */
	public static boolean loadLocale(String locale)
	{
		InputStream in = null;
		boolean isLoaded = false;
		Runtime runtime = Runtime.getRuntime ();
		Class<? extends Runtime> cl = runtime.getClass ();

		try
		{
			if (locale != null && locale.length()>1)
			{
				// The path splits at its last dot into "/res/i/msg" and ".properties".
				int lastDotPosition = RESOURCE_PATH.lastIndexOf ('.');
				String name = RESOURCE_PATH.substring (0, lastDotPosition);
				String extension = RESOURCE_PATH.substring (lastDotPosition);

				// First, try locale which is postfixed by country code
				locale = locale.replace( '-', '_' );	// '-' is not allowed
				in = cl.getResourceAsStream (name + "_" + locale + extension);

				// If no resource found, try language only
				if (in == null)
					in = cl.getResourceAsStream (name + "_" + locale.substring (0, 2) + extension);
			}

			// If no resource found, fall back to default locale
			if (in == null)
				in = cl.getResourceAsStream (RESOURCE_PATH);

			// The text before '{' in the format gives the prefix "...reason: ", and the cause is
			// appended to it.
			if (in == null)
			{
				// No resource found
				initError = INIT_ERROR_FORMAT.substring (0, INIT_ERROR_FORMAT.indexOf ('{')) + "No messages found";
			}
			else
			{
				// The table is replaced before parse fills it, so a reload discards every earlier
				// entry.
				messages = new Hashtable();
				parse(in);
				isLoaded = true;
			}
		}
		catch (Exception ex)
		{
			initError = INIT_ERROR_FORMAT.substring (0, INIT_ERROR_FORMAT.indexOf ('{')) + ex.getMessage();
		}
		finally
		{
			// Close errors are ignored so they cannot change the result.
			try
			{
				if (in != null)
					in.close ();
			}
			catch (IOException ex)
			{
			}
		}
		return isLoaded;
	}

	public static String getInitError()
	{
		return initError;
	}

    /**
     * Passes no arguments, so any {n} placeholder in the text becomes ???.
     */
    public static final String get (String key)
    {
    	return format (key, null);
    }

    /**
     * Index 0 maps to es, 1 to en, and any other value to es.
     */
    private static String localeName(byte index)
    {
    	String localeName = null;
    	switch (index)
    	{
    		case 0:
    			localeName = "es";
    			break;
    		case 1:
    			localeName = "en";
    			break;
			default:
    			localeName = "es";
    			break;
    	}
    	return localeName;
    }

    public static final String format(String key, Object[] args)
	{
        // The table is built lazily on first use; while loading keeps failing, every call tries
        // again and returns ???.
        if(messages==null && !loadLocale(localeName(Constantes.idioma)))
            return MISSING_TEXT;
        StringBuffer buffer = new StringBuffer ();
        String format = (String)messages.get(key);
        if(format==null)
            return MISSING_TEXT;
        short   positionArguments = -1;
        int     lastPosition = 0;
        int     deep = 0;
        int     stringSize = format.length ();
        for(short i=0; i<stringSize; ++i )
        {
        	// ++deep runs only for '{' because && short-circuits, and only a brace at depth 1
        	// opens a placeholder. Example: "Hi {0}!" with args {"Ann"}: '{' at 3 appends "Hi ",
        	// '}' at 5 appends argument "0", which is "Ann", and sets lastPosition to 6. The tail
        	// "!" is added after the loop, giving "Hi Ann!".
        	if(format.charAt (i)=='{' && ++deep==1)
        	{
        		positionArguments = i;
        		buffer.append (format.substring(lastPosition, i));
        		lastPosition = i;
        	}
        	if(format.charAt (i)=='}')
        	{
        		if(deep==1)
        		{
        			buffer.append (argument (format.substring (positionArguments+1, i), args));
        			positionArguments = -1;
        			lastPosition = i+1;
        		}
        		--deep;
        	}
        }
        // An unclosed brace makes the rest of the string the placeholder, so "{1" with two
        // arguments gives the second one.
        if(deep>0)
        	buffer.append (argument (format.substring (positionArguments+1), args));
        else
        	buffer.append (format.substring (lastPosition));
        return buffer.toString();
    }

    /**
     * Follows java.util.Properties syntax. It skips blank lines and lines whose first non-blank
     * character is # or !, joins continuation lines, splits the key from the value, then unescapes
     * both and stores them.
     */
    private static synchronized void parse(InputStream instream) throws IOException
    {
		String COMMENTS_TOKEN = "#";
		String COMMENTS_TOKEN2 = "!";
		InputStreamReader in = new InputStreamReader(instream);
		String line = null;
		while ((line = readLine(in)) != null)
		{
			if (line.length() > 0)
			{
				int length = line.length();
				int l = 0;
				while (l < length && WHITESPACE.indexOf(line.charAt(l)) != -1) l++; // skip white spaces
				if (l == length) continue; // blank line
				char firstChar = line.charAt(l);
				if (firstChar == COMMENTS_TOKEN.charAt(0) || firstChar == COMMENTS_TOKEN2.charAt(0)) continue; // comment line
				// Joining drops the trailing backslash and the next line's leading whitespace; at
				// end of stream the missing next line joins as empty.
				while (endsWithContinuation(line))
				{
					String nextLine = readLine(in);
					if (nextLine == null) nextLine = "";
					String withoutBackslash = line.substring(0, length - 1);
					// skip white spaces from next line
					int i = 0;
					while (i < nextLine.length() && WHITESPACE.indexOf(nextLine.charAt(i)) != -1) i++;
					nextLine = nextLine.substring(i, nextLine.length());
					line = withoutBackslash + nextLine;
					length = line.length();
				}
				// A backslash skips the following character, so an escaped delimiter such as "\="
				// or "\ " stays in the key.
				int keyLength = l;
				while (keyLength < length)
				{
					char c = line.charAt(keyLength);
					if (c == '\\') keyLength++;
					else if (DELIMITERS.indexOf(c) != -1) break;
					keyLength++;
				}
				// skip white spaces
				int valueStart = keyLength;
				while (valueStart < length && WHITESPACE.indexOf(line.charAt(valueStart)) != -1) valueStart++;
				// skip one key-delimiter
				if (valueStart < length && KEY_DELIMITERS.indexOf(line.charAt(valueStart)) != -1) valueStart++;
				// skip rest of white spaces
				while (valueStart < length && WHITESPACE.indexOf(line.charAt(valueStart)) != -1) valueStart++;
				// now we have valid key and valid value

				String key = line.substring(l, keyLength);
				// Example: "title = Race Day" gives key "title" and value "Race Day", and "title"
				// alone gives an empty value. Only one = or : is skipped, so "a==b" gives value
				// "=b".
				String value;
				if (keyLength < length) value = line.substring(valueStart, length);
				else value = "";

				key = unescape(key);
				value = unescape(value);
				// Hashtable.put replaces an earlier value, so a repeated key keeps its last value.
				messages.put(key, value);
			} // if
		}// while
    }

    /**
     * Either '\r' or '\n' ends a line, and a '\n' right after a '\r' that ended a line is skipped. A
     * final line without a terminator is still returned, and null means end of stream.
     */
    private static String readLine(InputStreamReader inputstreamreader) throws IOException
	{
        char ENTER = '\n';
        char RETURN = '\r';
        int read;
		StringBuffer line = new StringBuffer("");
		while ((read = inputstreamreader.read()) != -1)
		{
			if (lastWasReturn && (char) read == ENTER)
			{
				lastWasReturn = false;
				continue;
			}
			lastWasReturn = (char) read == RETURN;
			if ((char) read == RETURN || (char) read == ENTER)
			{
				return line.toString();
			}
			line.append((char) read);
		}
		// An empty line between terminators returns "", so null comes only at end of stream with
		// nothing read.
		if (line.length() > 0) return line.toString();
        return null;
    }

    /**
     * An odd count of trailing backslashes means the last one escapes the line end. So "a\\" (two)
     * ends normally, while "a\" (one) continues.
     */
    private static boolean endsWithContinuation(String line)
	{
        int count = 0;
        int i = line.length() - 1;
        while (i >= 0)
        {
            if (line.charAt(i--) != '\\') break;
            count++;
        }
        return (count % 2) == 1;
    }

    /**
     * \t, \r, \n and \f become control characters, and any other escaped character is kept as is,
     * so "\=" gives "=". A backslash, u and four hex digits such as 0041 accumulate 0, 0, 4, 1
     * into 0x41 = 65, giving 'A'. A non-hex digit there turns the whole string into ???.
     */
    private static String unescape(String theString)
    {
        int len = theString.length();
        StringBuffer buffer = new StringBuffer(len);
        short pos = 0;
        while (pos < len)
		{
            char c = theString.charAt(pos++);
            if (c == '\\')
			{
                c = theString.charAt(pos++);
                if (c == 'u')
				{
                    // Read the xxxx
                    int value = 0;
                    for (short i = 0; i < 4; i++)
					{
                        c = theString.charAt(pos++);
                        switch (c) {
                            case '0':
                            case '1':
                            case '2':
                            case'3':
                            case'4':
                            case '5':
                            case'6':
                            case'7':
                            case '8':
                            case'9':
                                value = (value << 4) + c - '0';
                                break;

                            case 'a':
                            case 'b':
                            case 'c':
                            case 'd':
                            case 'e':
                            case 'f':
                                value = (value << 4) + 10 + c - 'a';
                                break;

                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F':
                                value = (value << 4) + 10 + c - 'A';
                                break;

                            default:
                                return MISSING_TEXT;
                        }
                    }
                    buffer.append((char) value);
                } else {
                    if (c == 't') c = '\t';
                    else if (c == 'r') c = '\r';
                    else if (c == 'n') c = '\n';
                    else if (c == 'f') c = '\f';
                    buffer.append(c);
                }
            } else buffer.append(c);
        }
        return buffer.toString();
    }

    /**
     * Returns ??? when num is not a plain integer, params is null, the index is out of range or
     * the argument is null. Integer.parseInt accepts no spaces, so "{ 0}" also yields ???.
     */
    private static String argument(String num, Object[] params)
    {
        try
		{
            int number = Integer.parseInt(num);
            if(params == null || number < 0 || number >= params.length || params[number] == null)
                return MISSING_TEXT;
            return params[number].toString();
        }
		catch(NumberFormatException e)
		{
        	return MISSING_TEXT;
        }
    }
}
