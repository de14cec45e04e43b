/*
 * Captures a generic type at runtime: an anonymous subclass like object :
 * TypeReference<List<String>>() {} exposes List<String> through type, read from its generic
 * superclass.
 */
package app.json

import com.squareup.moshi.internal.Util
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class TypeReference<T> {
    private val lazyType = lazy {
        resolveSuperType(javaClass)
    }

    val type: Type get() = lazyType.value

    private fun resolveSuperType(subclass: Class<*>): Type {
        val superClass = subclass.genericSuperclass
        if (superClass is Class<*>) {
            // A subclass with no type argument has a plain Class as its superclass, so there is
            // nothing to capture.
            throw RuntimeException("Missing type parameter.")
        }
        return Util.canonicalize((superClass as ParameterizedType).actualTypeArguments[0])
    }

    companion object
}
