/*
 * Registers a global-layout listener on an activity's root view and runs a LayoutTask on the main
 * thread after each layout pass and once right after registration. The companion keeps one watcher
 * per activity hash code. Repeated attach calls reuse that watcher, and detach takes it out of the
 * map before unregistering it. The attached flag makes attach and detach run at most once each in
 * turn. Every entry point first asks CrashGuard whether this instance is blocked, and hands any
 * Throwable to CrashGuard.handleThrowable instead of letting it escape.
 */
package app.layout

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import safety.CrashGuard
import views.RootViewLocator

internal class GlobalLayoutWatcher(activity: Activity) :
    ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Held weakly so the watcher does not keep the activity alive; once cleared, RootViewLocator
     * receives null.
     */
    private val activityRef = WeakReference(activity)
    private val handler = Handler(Looper.getMainLooper())
    /**
     * True only while this watcher is registered on a live observer; compareAndSet stops a second
     * add or remove.
     */
    private val attached = AtomicBoolean(false)

    companion object {
        // Watchers keyed by the hash code of their activity.
        private val instances = HashMap<Int, GlobalLayoutWatcher>()

        fun attachListener(activity: Activity) {
            val activityHash = activity.hashCode()
            // The first call for a hash creates and stores a watcher; later calls reuse it, and
            // its attach returns early if already attached.
            var watcher = instances[activityHash]
            if (watcher == null) {
                watcher = GlobalLayoutWatcher(activity)
                instances[activityHash] = watcher
            }

            watcher.attachListener()
        }

        fun detachListener(activity: Activity) {
            val activityHash = activity.hashCode()
            // Removing first means a later attach for the same activity builds a new watcher.
            val watcher = instances.remove(activityHash)

            watcher?.detachListener()
        }
    }

    override fun onGlobalLayout() {
        if (CrashGuard.isBlocked(this)) {
            return
        }
        try {
            postLayoutCheck()
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(this, e)
        }
    }

    fun postLayoutCheck() {
        if (CrashGuard.isBlocked(this)) {
            return
        }
        try {
            val checkLayout = LayoutTask(this, 0)
            // Run at once on the main thread, otherwise post to it.
            if (Thread.currentThread() === Looper.getMainLooper().thread) {
               checkLayout.run()
            } else {
               handler.post(checkLayout)
            }
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(this, e)
        }
    }

    private fun attachListener() {
        if (CrashGuard.isBlocked(this)) {
            return
        }
        try {
            if (!attached.compareAndSet(false, true)) {
                return
            }
            val rootView: View? = RootViewLocator.getRootView(activityRef.get())

            val observer = rootView?.viewTreeObserver
            if (observer != null && observer.isAlive) {
                observer.addOnGlobalLayoutListener(this)
                // Checks the current layout at once instead of waiting for the next layout pass.
                postLayoutCheck()
            } else {
                // No live observer was found, so the flag is cleared and a later attach can retry.
                attached.set(false)
            }
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(this, e)
        }
    }

    private fun detachListener() {
        if (CrashGuard.isBlocked(this)) {
            return
        }
        try {
            if (!attached.compareAndSet(true, false)) {
                return
            }
            val rootView: View? = RootViewLocator.getRootView(activityRef.get())

            val observer = rootView?.viewTreeObserver
            if (observer != null && observer.isAlive) {
                // If the observer is no longer alive, nothing is removed, but the flag has already
                // been cleared.
                observer.removeOnGlobalLayoutListener(this)
            }
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(this, e)
        }
    }

}
