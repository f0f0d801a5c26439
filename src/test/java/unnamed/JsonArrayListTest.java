package unnamed;

import static org.junit.Assert.*;

import java.io.StringWriter;
import java.util.Arrays;

import org.junit.Test;

public class JsonArrayListTest {
    @Test
    public void writesItsElementsAsAJsonArray() throws Exception {
        JsonArrayList inner = new JsonArrayList();
        inner.add(true);
        JsonArrayList list = new JsonArrayList();
        list.addAll(Arrays.asList("a\"b", 1, inner));
        assertEquals("[\"a\\\"b\",1,[true]]", list.toJSONString());
        StringWriter writer = new StringWriter();
        list.writeTo(writer);
        assertEquals(list.toJSONString(), writer.toString());
    }
}
