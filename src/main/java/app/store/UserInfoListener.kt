/*
 * Told the key of each value written to the app's KeyValueStore.
 */
package app.store

interface UserInfoListener {
    fun onKeyChanged(key: String)
}
