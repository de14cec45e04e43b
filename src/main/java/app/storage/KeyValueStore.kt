/*
 * The app's key-value store: one shared instance over the MMKV instance that its caller points it
 * at (handle). Each write tells the listeners which key changed.
 */
package app.storage

import app.store.UserInfoListener
import com.tencent.mmkv.MMKV
import java.util.concurrent.CopyOnWriteArrayList

class KeyValueStore private constructor() {

    var handle: MMKV = MMKV.defaultMMKV()

    val listeners: MutableList<UserInfoListener> = CopyOnWriteArrayList()

    fun mmkv(): MMKV = handle

    /** Stores a String, Int, Long, Boolean, Float or Double under key; null removes it. */
    fun put(value: Any?, key: String) {
        when (value) {
            null -> handle.removeValueForKey(key)
            is String -> handle.encode(key, value)
            is Int -> handle.encode(key, value)
            is Long -> handle.encode(key, value)
            is Boolean -> handle.encode(key, value)
            is Float -> handle.encode(key, value)
            is Double -> handle.encode(key, value)
            else -> throw IllegalArgumentException("unsupported value for $key")
        }
        listeners.forEach { it.onKeyChanged(key) }
    }

    companion object {
        val instance = KeyValueStore()
    }
}
