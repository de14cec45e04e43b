/*
 * Stand-in for MMKV (its native library cannot load here): a small key-value store, one file per
 * instance id under the app's files folder, written through on every change. It has the members
 * that the app calls.
 */
package com.tencent.mmkv

import android.content.Context
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

class MMKV private constructor(private val file: File?) {

    private val values: HashMap<String, Any> = load()

    @Suppress("UNCHECKED_CAST")
    private fun load(): HashMap<String, Any> =
        file?.takeIf { it.exists() }?.let { f ->
            runCatching { ObjectInputStream(f.inputStream()).use { it.readObject() as HashMap<String, Any> } }.getOrNull()
        } ?: HashMap()

    private fun set(key: String, value: Any?): Boolean {
        synchronized(values) {
            if (value == null) values.remove(key) else values[key] = value
            file?.let { f ->
                f.parentFile?.mkdirs()
                ObjectOutputStream(f.outputStream()).use { it.writeObject(values) }
            }
        }
        // Always true, even when there is no file to write; a failed write throws out of encode,
        // whereas MMKV gives false.
        return true
    }

    private inline fun <reified T> get(key: String, default: T): T = synchronized(values) { values[key] as? T } ?: default

    fun encode(key: String, value: String?) = set(key, value)
    fun encode(key: String, value: Int) = set(key, value)
    fun encode(key: String, value: Long) = set(key, value)
    fun encode(key: String, value: Boolean) = set(key, value)
    fun encode(key: String, value: Float) = set(key, value)
    fun encode(key: String, value: Double) = set(key, value)

    fun removeValueForKey(key: String) {
        set(key, null)
    }

    fun decodeString(key: String, defaultValue: String?): String? = synchronized(values) { values[key] as? String } ?: defaultValue
    fun decodeInt(key: String, defaultValue: Int): Int = get(key, defaultValue)
    fun decodeLong(key: String, defaultValue: Long): Long = get(key, defaultValue)
    fun decodeBool(key: String, defaultValue: Boolean): Boolean = get(key, defaultValue)
    fun decodeFloat(key: String, defaultValue: Float): Float = get(key, defaultValue)
    fun decodeDouble(key: String, defaultValue: Double): Double = get(key, defaultValue)

    companion object {
        private var root: File? = null
        private val instances = HashMap<String, MMKV>()

        /** Sets the folder that the stores live in; instances opened before are dropped. */
        @JvmStatic
        fun initialize(context: Context): String {
            val dir = File(context.filesDir, "mmkv")
            synchronized(instances) {
                root = dir
                instances.clear()
            }
            return dir.path
        }

        @JvmStatic
        fun mmkvWithID(id: String): MMKV = synchronized(instances) {
            // Before initialize the root is null, so the store gets no file and lives only in
            // memory; MMKV throws IllegalStateException when an id is opened before initialize.
            instances.getOrPut(id) { MMKV(root?.let { File(it, id) }) }
        }

        @JvmStatic
        fun defaultMMKV(): MMKV = mmkvWithID("mmkv.default")
    }
}
