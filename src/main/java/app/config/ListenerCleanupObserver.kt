/*
 * Removes the given user-info listener from the AppSettings storage listeners when the observed
 * owner is destroyed, so it stops getting callbacks.
 */
package app.config

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ListenerCleanupObserver(
    private val listener: UserInfoChangeListener
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        AppSettings.getStorage().listeners.remove(listener)
    }
}
