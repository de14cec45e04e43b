/*
 * JSON array node backed by a raw ArrayList; equality, hash code and iteration all defer to that
 * list.
 */
package app.json2;

import java.util.ArrayList;
import java.util.Iterator;

public final class JsonArray extends JsonElement implements Iterable<JsonElement> {
    public final ArrayList elements = new ArrayList();

    @Override
    public final boolean equals(Object obj) {
        // Arrays are equal when their lists hold equal elements in the same order, so [1,2] and
        // [2,1] differ.
        return obj == this || ((obj instanceof JsonArray) && ((JsonArray) obj).elements.equals(this.elements));
    }

    @Override
    public final int hashCode() {
        return this.elements.hashCode();
    }

    @Override // java.lang.Iterable
    public final Iterator<JsonElement> iterator() {
        return this.elements.iterator();
    }
}
