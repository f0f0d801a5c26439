/*
 * An ArrayList that serializes itself as a JSON array, either streamed to a Writer or built as a
 * String. Both paths put a comma between elements, write nullToken for a null list or null
 * element, and hand every other element to json-simple's JSONValue. toString returns the same JSON
 * text.
 */
package unnamed;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.simple.JSONAware;
import org.json.simple.JSONValue;

public class JsonArrayList extends ArrayList implements List, JSONAware, Serializer {

	private static final long serialVersionUID = 3957988303675231981L;

	/**
	 * Writes the list to the writer as a JSON array.
	 * A null list or a null element is written as the null token.
	 * @throws IOException 
	 */
	public static void writeArray(List list,Writer writer) throws IOException{
		if( list == null){
			writer.write(nullToken);
			return;
		}
		Iterator it;
		// first suppresses the comma only before the first element, giving [a,b,c]; an empty list
		// gives [].
		boolean first = true;
		it = list.iterator();
		writer.write('[');
		while(it.hasNext()){
			if(first){
				first = false;
			}else{
				writer.write(',');
			}

			Object o = it.next();
			// A null element is written as nullToken directly and never reaches JSONValue.
			if( o == null ){
				writer.write(nullToken);
				continue;
			}

			// Nested lists, maps and JSONAware values such as another JsonArrayList are serialized
			// recursively by JSONValue.
			JSONValue.writeJSONString(o,writer);
		}
		writer.write(']');
		
	}


	@Override
	public void writeTo(Writer writer) throws IOException {
		// Streams the array into the writer without building an intermediate string.
		writeArray(this,writer);		
	}

	private static final String nullToken;

	// The string is kept XOR-masked and unmasked when the class loads.
	static {
		char[] chars = "".toCharArray();
		char[] key = {57, 90, 45, 107, 75};
		for (int i = 0; i < chars.length; i++) {
			chars[i] ^= key[i % key.length];
		}
		nullToken = new String(chars).intern();
	}

	@Override
	public String toJSONString(){
	    return toJSONString(this);
	}

	public static String toJSONString(List instance){
		if( instance == null){
			return nullToken;
		}
		boolean first = true;
		StringBuffer sb = new StringBuffer();
		Iterator it = instance.iterator();
		sb.append('[');
		while(it.hasNext()){
			if(first){
				first = false;
			}else{
				sb.append(',');
			}

			Object o = it.next();
			if( o == null ){
				sb.append(nullToken);
				continue;
			}

			sb.append(JSONValue.toJSONString(o));
		}
		sb.append(']');
		return sb.toString();
	}
	@Override
        public String toString() {
            // Printing or concatenating the list yields its JSON text rather than the usual
            // ArrayList form.
            return toJSONString() ;
        }


}
