package app.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

class ListAdapter(private val delegate: JsonAdapter<List<*>?>) : JsonAdapter<List<*>>() {
    // Null or unreadable lists become an empty list.
    override fun fromJson(reader: JsonReader): List<*>? {
        return if (reader.peek() == JsonReader.Token.NULL) {
            // The null token must be consumed so the reader moves on to the next value.
            reader.skipValue()
            emptyList<Any?>()
        } else {
            // Any failure in the wrapped adapter, including a malformed element, yields an empty
            // list.
            runCatching {
                delegate.fromJson(reader.peekJson())
            }.getOrDefault(emptyList<Any?>()).also { reader.skipValue() }
        }
    }

    override fun toJson(writer: JsonWriter, value: List<*>?) {
        if (value == null) {
            // Nulls are only accepted when this adapter is wrapped with nullSafe().
            throw IllegalStateException("Wrap JsonAdapter with .nullSafe().")
        } else {
            delegate.toJson(writer, value)
        }
    }

    companion object {
        val FACTORY = object : JsonAdapter.Factory {
            override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
                // Qualified List types are left to other factories.
                if (annotations.isNotEmpty()) {
                    return null
                }

                // Only raw java.util.List matches, which covers Kotlin List and MutableList but
                // not ArrayList.
                if (Types.getRawType(type) != List::class.java) {
                    return null
                }

                // Wraps the next adapter registered for this List type, skipping this factory;
                // throws IllegalArgumentException if this factory is unknown or no later one matches.
                return ListAdapter(moshi.nextAdapter(this, type, annotations))
            }
        }
    }
}
