/*
 * Serializes a tree of JsonElement nodes to a Gson JsonWriter, walking it depth first and recursing
 * once per nested node.
 */
package app.json3;

import com.google.gson.stream.JsonWriter;

import app.json2.JsonArray;
import app.json2.JsonElement;
import app.json2.JsonObject;
import app.json2.JsonPrimitive;

import java.io.IOException;
import java.util.Map;

public final class JsonTreeWriter {
    public static void writeElement(JsonWriter writer, JsonElement element) throws IOException {
        // A null element is written as JSON null, so null entries inside arrays and object values
        // are kept rather than dropped.
        if (element == null) {
            writer.nullValue();
            return;
        }
        if (element instanceof JsonPrimitive) {
            JsonPrimitive primitive = (JsonPrimitive) element;

            String value = primitive.value;
            writer.value(primitive.asString());

        } else if (element instanceof JsonArray) {
            writer.beginArray();
            for (JsonElement e : (JsonArray) element) {
                writeElement(writer, e);
            }
            writer.endArray();
        } else if (element instanceof JsonObject) {
            writer.beginObject();
            // Members are written in the map's own iteration order, and every value recurses, so
            // deep nesting means deep call stacks.
            for (Map.Entry<String, JsonElement> e : ((JsonObject) element).members.entrySet()) {
                writer.name(e.getKey());
                writeElement(writer, e.getValue());
            }
            writer.endObject();
        } else {
            throw new IllegalArgumentException("Couldn't write " + element.getClass());
        }
    }
}
