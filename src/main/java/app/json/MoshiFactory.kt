/*
 * Builds a Moshi instance where String and the primitive types decode through the app's own
 * adapters, and List types go through ListAdapter's factory.
 */
package app.json

import com.squareup.moshi.Moshi

object MoshiFactory {
    fun createMoshi(): Moshi {
        return Moshi.Builder()
            .add(String::class.java, StringAdapter())
            .add(Int::class.javaPrimitiveType!!, IntegerAdapter())
            .add(Long::class.javaPrimitiveType!!, LongAdapter())
            .add(Float::class.javaPrimitiveType!!, FloatAdapter())
            .add(Double::class.javaPrimitiveType!!, DoubleAdapter())
            .add(Boolean::class.javaPrimitiveType!!, BooleanAdapter())
            .add(ListAdapter.FACTORY)
            .build()
    }
}
