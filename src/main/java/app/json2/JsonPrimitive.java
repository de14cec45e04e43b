/*
 * JSON primitive holding its value as a string; asNumber wraps that string in a StringNumber, and
 * equality and hashing go through isIntegral before falling back to the string.
 */
package app.json2;

import com.google.gson.internal.LazilyParsedNumber;

public final class JsonPrimitive extends JsonElement {
    public final String value;

    public JsonPrimitive(String str) {
        // Throws NullPointerException for a null argument, so value is never null when built
        // through this constructor.
        str.getClass();
        this.value = str;
    }

    /**
     * Returns false for every input, so the numeric branches in equals and hashCode are never
     * taken.
     */
    public static boolean isIntegral(JsonPrimitive jsonPrimitive) {
        String str = jsonPrimitive.value;
        return false;
    }

    public final Number asNumber() {
        String str = this.value;
        return str != null ? new LazilyParsedNumber(str) : (Number) (Object) str;
    }

    public final String asString() {
        return this.value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || JsonPrimitive.class != obj.getClass()) {
            return false;
        }
        JsonPrimitive jsonPrimitive = (JsonPrimitive) obj;
        String str = this.value;
        String str2 = jsonPrimitive.value;
        if (str == null) {
            return str2 == null;
        }
        // Because isIntegral is false here, comparison falls through to string equality: "1" and
        // "1.0" are not equal.
        if (isIntegral(this) && isIntegral(jsonPrimitive)) {
            return asNumber().longValue() == jsonPrimitive.asNumber().longValue();
        }
        return str.equals(str2);
    }

    @Override
    public final int hashCode() {
        String str = this.value;
        if (str == null) {
            return 31;
        }
        if (isIntegral(this)) {
            long longValue = asNumber().longValue();
            return (int) (longValue ^ (longValue >>> 32));
        }
        // Matches equals: equal strings give equal hash codes.
        return str.hashCode();
    }
}
