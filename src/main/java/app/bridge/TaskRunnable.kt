/*
 * Dispatches a stored target to one of many fixed jobs chosen by taskId, so one Runnable type can
 * serve library callbacks, cache trimming, preference writes and an installation refresh. Most
 * branches cast the target and forward it to a single method. A few do their work inline, and
 * registerInstallation holds the longest path, with its reads and writes done under shared locks.
 * The secondary constructor fixes the id at 19 and keeps neither Long value. Ids with no branch of
 * their own reach the FlowLayout branch, so a wrong id or target type fails with
 * ClassCastException at run time.
 */
package app.bridge

import app.bridge.u0_2
import android.app.Activity
import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.activity.ComponentActivity
import androidx.activity.ComponentDialog
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.helper.widget.Carousel
import androidx.core.app.ActivityCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ComputableLiveData
import androidx.room.AutoCloser
import androidx.room.QueryInterceptorDatabase
import androidx.room.QueryInterceptorStatement
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.timepicker.MaterialTimePicker
import com.cyvirel.fantasy.ui.chat.MsgActivity
import com.cyvirel.fantasy_base.ui.FlowLayout
import java.io.IOException
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.PriorityQueue

class TaskRunnable(val target: Any, val taskId: Int) : Runnable {

    constructor(target: com.facebook.h_2.b_2, firstValue: Long, secondValue: Long) : this(target, 19)

    override fun run() {
        when (taskId) {
            19 -> (target as com.facebook.h_2.e).a()
            1 -> {
                val taskCompletionSource = target as e1_2.a_2
                taskCompletionSource.a.action
                // The task source is completed with a null result; trySetResult returns false
                // rather than throwing if it was already completed.
                taskCompletionSource.b.trySetResult(null)
            }

            10 -> ComputableLiveData.a(target as ComputableLiveData<*>)
            0 -> {
                val preferencesQueue = target as u0_2
                // Each string is followed by separator c, trailing one included, so d holding "x"
                // and "y" with c "," stores "x,y," under key b.
                synchronized(preferencesQueue.d) {
                    val editor = preferencesQueue.a.edit()
                    val builder = StringBuilder()
                    for (str in preferencesQueue.d) {
                        builder.append(str).append(preferencesQueue.c)
                    }
                    // commit() writes synchronously on this thread, and holding d's monitor keeps
                    // the collection from changing while it is joined.
                    editor.putString(preferencesQueue.b, builder.toString()).commit()
                }
            }

            11 -> AutoCloser.b(target as AutoCloser)
            12 -> QueryInterceptorDatabase.r(target as QueryInterceptorDatabase)
            13 -> QueryInterceptorStatement.i(target as QueryInterceptorStatement)
            14 -> (target as c1.r_2.a_2).a()
            15 -> {
                // Trims the cache directory down to its size and file-count limits, then wakes waiting threads.
                val cache = target as c1.u_2
                // c is cleared under lock d before the scan, so code reading it under the same
                // lock sees the change.
                cache.d.lock()
                try {
                    cache.c = false
                } finally {
                    cache.d.unlock()
                }
                try {
                    val behavior = j0.t_2.CACHE
                    StringBuilder().apply {
                        append("trim started")
                    }.also {
                        c1.f0_2.a_2.a(behavior, "u", it.toString())
                    }
                    val priorityQueue = PriorityQueue<c1.u_2.e>()
                    // listFiles returns null when the directory cannot be read, which leaves both
                    // totals at zero and skips the removal loop.
                    val files = cache.b.listFiles(c1.u_2.a_2.a)
                    var totalSize = 0L
                    var fileCount = 0
                    if (files != null) {
                        for (file in files) {
                            val entry = c1.u_2.e(file)
                            priorityQueue.add(entry)
                            behavior.let {
                                StringBuilder().apply {
                                    append("  trim considering time=")
                                    append(entry.b)
                                    append(" name=")
                                    append(file.name)
                                }.also { message ->
                                    c1.f0_2.a_2.a(it, "u", message.toString())
                                }
                            }
                            totalSize += file.length()
                            fileCount++
                        }
                    }
                    while (true) {
                        // Removal continues while the total exceeds 1048576 bytes or the count
                        // exceeds 1024; for example, 1,100,000 bytes in 10 files removes queue
                        // heads until the total is at or below 1048576.
                        if (!(totalSize > 1048576 || fileCount.toLong() > 1024)) {
                            break
                        }
                        // The head comes out in the order set by the entries' own comparison, so
                        // which file goes first depends on c1.u_2.e.
                        val oldest = priorityQueue.remove().a
                        j0.t_2.CACHE.let {
                            StringBuilder().apply {
                                append("  trim removing ")
                                append(oldest.name)
                            }.also { message ->
                                c1.f0_2.a_2.a(it, "u", message.toString())
                            }
                        }
                        // The length is read before delete(), since a file that no longer exists
                        // reports a length of zero.
                        totalSize -= oldest.length()
                        fileCount--
                        oldest.delete()
                    }
                    cache.d.lock()
                    try {
                        // Threads waiting on condition e are woken only after the whole trim has
                        // finished.
                        cache.e.signalAll()
                    } finally {
                        cache.d.unlock()
                    }
                } catch (error: Throwable) {
                    // On failure, waiters are still signalled before the error is rethrown, so no
                    // thread stays blocked on e.
                    cache.d.lock()
                    try {
                        cache.e.signalAll()
                        throw error
                    } finally {
                        cache.d.unlock()
                    }
                }
            }

            16 -> {
                val keysHolder = target as c3.n_2.a_2
                var map: Map<String, String>? = null
                // b is cleared before the check and outside the monitor.
                keysHolder.b.set(null)
                synchronized(keysHolder) {
                    // The mark shows that there are pending changes. Only then is a copy taken
                    // under the keys object's own monitor, and the mark is reset, so a later
                    // change has to set it again.
                    if (keysHolder.a.isMarked) {
                        val keys = keysHolder.a.reference
                        synchronized(keys) {
                            map = Collections.unmodifiableMap(HashMap(keys.a))
                        }
                        keysHolder.a.set(keysHolder.a.reference, false)
                    }
                }
                // h receives the unmodifiable snapshot and is called outside both monitors, so
                // later edits to keys.a do not reach it.
                if (map != null) {
                    val outer = keysHolder.`this$0`
                    outer.a.h(outer.c, map, keysHolder.c)
                }
            }

            18 -> MaterialTimePicker.b(target as MaterialTimePicker)
            2 -> ComponentActivity.c(target as ComponentActivity)
            3 -> ComponentDialog.a(target as ComponentDialog)
            4 -> (target as Toolbar).collapseActionView()
            5 -> Carousel.a(target as Carousel)
            6 -> ActivityCompat.a(target as Activity)
            7 -> ContentLoadingProgressBar.a(target as ContentLoadingProgressBar)
            8 -> Fragment.a(target as Fragment)
            9 -> FragmentManager.c(target as FragmentManager)
            17 -> CarouselLayoutManager.a(target as CarouselLayoutManager)
            20 -> {
                val result = target as String
                // The whole write is skipped when h1.a_2.b returns true for k0.x_2, and any
                // failure goes to h1.a_2.a instead of escaping run().
                if (!h1.a_2.b(k0.x_2::class.java)) {
                    try {
                        // k0.x_2.a.b() runs first only while flag c_3 is false; apply() then saves
                        // the string asynchronously.
                        if (!k0.x_2.c_3.get()) {
                            k0.x_2.a.b()
                        }
                        k0.x_2.b.edit().putString("com.facebook.appevents.UserDataStore.internalUserData", result).apply()
                    } catch (e: Throwable) {
                        h1.a_2.a(k0.x_2::class.java, e)
                    }
                }
            }

            21 -> MsgActivity.hideNotificationPromptNow(target as MsgActivity)
            22 -> registerInstallation()
            23 -> {
                // Invalidation needs an attached callback; with none set, the branch does nothing.
                val drawable: Drawable = target as v.z_2
                val callback = drawable.callback
                if (callback != null) {
                    callback.invalidateDrawable(drawable)
                }
            }

            else -> (target as FlowLayout).requestLayout()
        }
    }

    // Refreshes the persisted installation entry and reports the outcome to the installation's listeners.
    private fun registerInstallation() {
        val installations = target as u3.b_2
        val lockObject = u3.b_2.m
        // The current entry is read while holding the class-wide monitor m and the lock from
        // c1.w_2.a, which may be null; that lock is released in finally even if c() throws.
        val entry: w3.a_2 = synchronized(lockObject) {
            val app = installations.a
            app.a()
            val processLock = c1.w_2.a(app.a)
            try {
                installations.c_3.c()
            } finally {
                processLock?.c()
            }
        }
        val result: w3.a_2 = try {
            // Entries in neither REGISTER_ERROR nor UNREGISTERED go through c() only if d_3.a
            // accepts them, and a rejection returns with nothing stored or reported; the other two
            // states go to f().
            if (entry.f() != w3.c.a_2.REGISTER_ERROR && entry.f() != w3.c.a_2.UNREGISTERED) {
                if (!installations.d_3.a(entry)) {
                    return
                }
                installations.c(entry)
            } else {
                installations.f(entry)
            }
        } catch (e: u3.d) {
            // A u3.d failure is reported through g and ends the run before anything is written
            // back.
            installations.g(e)
            return
        }
        // The new result is stored under the same two locks used for the read, so the read and the
        // write never overlap with another holder of m.
        synchronized(lockObject) {
            val app = installations.a
            app.a()
            val processLock = c1.w_2.a(app.a)
            try {
                installations.c_3.b(result)
            } finally {
                processLock?.c()
            }
        }
        synchronized(installations) {
            // Listeners fire only when at least one is registered and the id in b changed, for
            // example from null to a new value, since TextUtils.equals treats null and non-null as
            // different.
            if (installations.k.size != 0 && !TextUtils.equals(entry.b, result.b)) {
                for (listener in installations.k as HashSet<v3.a_2>) {
                    listener.a()
                }
            }
        }
        if (result.f() == w3.c.a_2.REGISTERED) {
            val fid = result.b
            synchronized(installations) {
                // j is updated under the instance monitor, the same one that guards the listener
                // set.
                installations.j = fid
            }
        }
        // REGISTER_ERROR reports a new u3.d. Otherwise status c decides: NOT_GENERATED or
        // ATTEMPT_MIGRATION report the IOException, and any other status is passed to h.
        if (result.f() == w3.c.a_2.REGISTER_ERROR) {
            installations.g(u3.d())
        } else {
            val status = result.c
            if (status != w3.c.a_2.NOT_GENERATED && status != w3.c.a_2.ATTEMPT_MIGRATION) {
                installations.h(result)
            } else {
                installations.g(IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."))
            }
        }
    }
}
