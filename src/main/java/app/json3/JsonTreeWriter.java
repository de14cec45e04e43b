/*
 * Serializes a tree of b_2 elements to a Gson JsonWriter, walking it depth first and recursing
 * once per nested node.
 */
package app.json3;

import com.google.gson.stream.JsonWriter;

import app.json2.a_2;
import app.json2.b_2;
import app.json2.c;
import app.json2.d;
import app.json2.e;

import java.io.IOException;
import java.util.Map;

public final class JsonTreeWriter extends e {
    public static void writeElement(JsonWriter writer, b_2 element) throws IOException {
        // A null element is written as JSON null, so null entries inside arrays and object values
        // are kept rather than dropped.
        if (element == null) {
            writer.nullValue();
            return;
        }
        if (element instanceof d) {
            d primitive = (d) element;

            String value = primitive.a;
            writer.value(primitive.b());

        } else if (element instanceof a_2) {
            writer.beginArray();
            for (b_2 e : ((a_2) element).a) {
                writeElement(writer, e);
            }
            writer.endArray();
        } else if (element instanceof c) {
            writer.beginObject();
            // Members are written in the map's own iteration order, and every value recurses, so
            // deep nesting means deep call stacks.
            for (Map.Entry<String, b_2> e : ((c) element).a.entrySet()) {
                writer.name(e.getKey());
                writeElement(writer, e.getValue());
            }
            writer.endObject();
        } else {
            throw new IllegalArgumentException("Couldn't write " + element.getClass());
        }
    }
}
