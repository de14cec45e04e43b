/*
 * Root of the JSON tree; toString renders any element as lenient JSON text by passing it to
 * JsonTreeWriter.
 */
package app.json2;

import app.json3.JsonTreeWriter;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringWriter;

public abstract class JsonElement {
    @Override
    public final String toString() {
        try {
            StringWriter stringWriter = new StringWriter();
            JsonWriter jsonWriter = new JsonWriter(stringWriter);
            jsonWriter.setLenient(true);
            JsonTreeWriter.writeElement(jsonWriter, this);
            return stringWriter.toString();
        } catch (IOException e3) {
            throw new AssertionError(e3);
        }
    }
}
