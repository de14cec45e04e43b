/*
 * Packs a kind number and two values into one Runnable, so a single class can carry many unrelated
 * deferred actions. run casts taskArg and taskPayload to the types that the kind needs and
 * performs the action on whichever thread calls it. Several kinds skip their work when h1.a_2.b
 * returns true and pass caught throwables to h1.a_2.a. Values that do not match their kind fail
 * with a ClassCastException from run.
 */
package app.di

import android.content.Context
import android.os.Process
import android.os.StrictMode
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.lifecycle.viewModelScope
import androidx.room.MultiInstanceInvalidationClient
import androidx.room.`MultiInstanceInvalidationClient$callback$1`
import androidx.room.TransactionExecutor
import androidx.window.embedding.ExtensionEmbeddingBackend
import app.chat2.MomentImageBinder
import character.creation.CreateRoleBlock
import com.cyvirel.fantasy.ui.create.role.creation.CharacterCreationActivity
import com.cyvirel.fantasy_base.bean.RoleBean
import java.util.ArrayList
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import org.json.JSONException

/**
 * Runs one of several small deferred actions, chosen by [taskKind],
 * on [taskArg] and [taskPayload].
 */
class DeferredTask : Runnable {

    /**
     * Selects the branch of run; any value outside 0 to 14 takes the Callable branch.
     */
    val taskKind: Int
    val taskArg: Any?
    val taskPayload: Any?

    constructor(taskKind: Int, arg1: Any?, arg2: Any?) {
        this.taskKind = taskKind
        this.taskArg = arg1
        this.taskPayload = arg2
    }

    /**
     * Fills the same fields as the other constructor, but takes the String payload first and the
     * kind last, so callers must keep that argument order.
     */
    constructor(payload: String?, arg: Any?, taskKind: Int) {
        this.taskKind = taskKind
        this.taskPayload = payload
        this.taskArg = arg
    }

    override fun run() {
        when (taskKind) {
            0 -> {
                (taskArg as FlagUpdater).update(taskPayload as String, false)
            }

            // Kinds 1 to 4 only cast the two values and forward them to a static helper. The
            // argument order differs per helper, and kind 4 passes the payload first.
            1 ->
                `MultiInstanceInvalidationClient$callback$1`.e(
                    taskArg as MultiInstanceInvalidationClient,
                    taskPayload as Array<String>
                )

            2 -> {
                TransactionExecutor.a(taskArg as Runnable, taskPayload as TransactionExecutor)
            }

            3 ->
                ExtensionEmbeddingBackend.SplitListenerWrapper.a(
                    taskArg as ExtensionEmbeddingBackend.SplitListenerWrapper,
                    taskPayload as ArrayList<*>
                )

            4 ->
                FragmentStrictMode.a(taskPayload as String, taskArg as Violation)

            5 -> {
                // publishes the install event and remembers when it was first sent
                val context = taskArg as Context
                val applicationId = taskPayload as String
                val sdkInstance = com.facebook.g_2.a
                // The whole install ping is skipped when h1.a_2.b returns true for
                // com.facebook.g_2.a. Throwables that get past the inner Exception catch go to
                // h1.a_2.a and end run.
                if (!h1.a_2.b(sdkInstance)) {
                    try {
                        try {
                            val attributionIdentifiers = c1.b_2.a_2.a(context)
                            val preferences = context.getSharedPreferences(
                                "com.facebook.sdk.attributionTracking",
                                Context.MODE_PRIVATE
                            )
                            // The stored time is keyed per application, so application id 123 uses
                            // the key "123ping"; the default of 0 means no ping has been recorded.
                            val pingKey = "${applicationId}ping"
                            val lastPing = preferences.getLong(pingKey, 0)
                            val params = try {
                                w0.f_2.a(
                                    w0.f_2.a_2.MOBILE_INSTALL_EVENT,
                                    attributionIdentifiers,
                                    k0.j_2.a(context),
                                    com.facebook.g_2.g(context),
                                    context
                                )
                            } catch (e: JSONException) {
                                throw j0.k_2("An error occurred while publishing install.", e)
                            }
                            val referrer = k0.l_2.a_2.d()
                            // install_referrer is added only when k0.l_2.a_2.d() returns non-null.
                            referrer?.let { params.put("install_referrer", it) }
                            val activitiesUrl = "$applicationId/activities"
                            val request = com.facebook.h_2.c.h(null, activitiesUrl, params, null)
                            // Because && short-circuits, request.c() is called only while no ping
                            // is recorded. Once a time is stored, later runs still build the
                            // request but never call c() on it. The time is saved only when c_3 on
                            // the result is null; a result with c_3 set leaves the key at 0, so a
                            // later run tries again.
                            if (lastPing == 0L && request.c().c_3 == null) {
                                val editor = preferences.edit()
                                editor.putLong(pingKey, System.currentTimeMillis())
                                editor.apply()
                                val loggingBehavior = j0.t_2.APP_EVENTS
                                val tag = com.facebook.g_2.b
                                val message = "MOBILE_APP_INSTALL has been logged"
                                c1.f0_2.a_2.a(loggingBehavior, tag, message)
                            }
                        } catch (e: Exception) {
                            // a failed install ping is dropped
                        }
                    } catch (th: Throwable) {
                        h1.a_2.a(sdkInstance, th)
                        return
                    }
                }
            }

            6 -> {
                val eventList = taskPayload as k0.d
                val applicationId: k0.a_2 = taskArg as k0.a_2
                if (!h1.a_2.b(k0.h_2::class.java)) {
                    try {
                        val eventCollection = k0.h_2.c_3
                        // The events are added to the entry for applicationId while holding the
                        // collection's lock, so concurrent tasks do not interleave on it. Nothing
                        // is added when d returns null.
                        synchronized(eventCollection) {
                            val value = eventCollection.d(applicationId)
                            value?.a(eventList)
                        }
                        // An immediate k0.h_2.d call with EVENT_THRESHOLD needs both conditions:
                        // k0.l_2.a_2.c() is not EXPLICIT_ONLY, and the count from c() exceeds
                        // k0.h_2.b. With k0.h_2.b at 100, 101 events trigger it and 100 do not.
                        if (k0.l_2.a_2.c() != k0.k_2.EXPLICIT_ONLY && k0.h_2.c_3.c() > k0.h_2.b) {
                            k0.h_2.d(k0.p_2.EVENT_THRESHOLD)
                        } else {
                            val existingFuture = k0.h_2.e
                            // A delayed run of k0.h_2.f is scheduled 15 seconds ahead only when no
                            // future is stored in k0.h_2.e, so a stored future prevents a second
                            // schedule.
                            if (existingFuture == null) {
                                k0.h_2.e = k0.h_2.d_3.schedule(k0.h_2.f, 15, TimeUnit.SECONDS)
                            }
                        }
                    } catch (th: Throwable) {
                        h1.a_2.a(k0.h_2::class.java, th)
                        return
                    }
                }
            }

            7 -> {
                // Forwards to k0.i_2.a under the same guard and error routing as kind 6.
                val applicationId: k0.a_2 = taskArg as k0.a_2
                val appEvents = taskPayload as k0.w_2
                if (!h1.a_2.b(k0.h_2::class.java)) {
                    try {
                        k0.i_2.a(applicationId, appEvents)
                    } catch (th: Throwable) {
                        h1.a_2.a(k0.h_2::class.java, th)
                        return
                    }
                }
            }

            8 -> {
                val view = taskArg as View
                val d = taskPayload as l0.d
                if (!h1.a_2.b(l0.d::class.java)) {
                    try {
                        // Views other than EditText are ignored.
                        if (view is EditText) {
                            d.b(view)
                        }
                    } catch (th: Throwable) {
                        h1.a_2.a(l0.d::class.java, th)
                    }
                }
            }

            9 -> {
                val targetView = taskArg as ImageView
                val binder = taskPayload as MomentImageBinder
                // Scales the image back to full size over 500 ms. The kind-7 DeferredRunnable
                // holding the binder and view runs only when the animation ends.
                targetView.animate()
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .setDuration(500)
                    .withEndAction(DeferredRunnable(7, binder, targetView))
                    .start()
            }

            10 -> {
                val data = taskPayload as String
                val e = taskArg as n0.e
                if (!h1.a_2.b(n0.e::class.java)) {
                    try {
                        // The payload is hashed with MD5 over its bytes in charset k8.a_2.b. A
                        // request is built and passed with the new hash to e.b only when hashing
                        // returned null or the hash differs from e.d. A payload whose hash equals
                        // e.d therefore sends nothing.
                        val dataForHash = data.toByteArray(k8.a_2.b)
                        val currentHash = c1.p0_2.u("MD5", dataForHash)
                        val appConfig = com.facebook.a_2.b_2.b()
                        if (currentHash == null || !currentHash.equals(e.d)) {
                            val applicationId = com.facebook.g_2.b()
                            val request = n0.e.a_2.a(data, appConfig, applicationId)
                            e.b(request, currentHash)
                        }
                    } catch (th: Throwable) {
                        h1.a_2.a(n0.e::class.java, th)
                    }
                }
            }

            11 -> {
                val activity = taskArg as CharacterCreationActivity
                val viewModel = activity.viewModel
                val roleData = taskPayload as RoleBean
                // Passes the view model's viewModelScope and a CreateRoleBlock for the role to
                // v4.b_2.a.
                v4.b_2.a(viewModel.viewModelScope, null, CreateRoleBlock(viewModel, roleData, null), 3)
            }

            12 -> {
                val iterator = taskArg as u2.m_2
                val taskResult = taskPayload as t3.b_2
                // Holding the lock on iterator makes the check of b and the add a single step.
                // While b is null, the result object itself is queued in a. Once b exists, the
                // value from taskResult.get() is added to it directly.
                synchronized(iterator) {
                    val trailingIterator = iterator.b
                    if (trailingIterator == null) {
                        iterator.a.add(taskResult)
                    } else {
                        trailingIterator.add(taskResult.get())
                    }
                }
            }

            13 -> {
                // The observer is taken from the entry's key; the entry's value is not used.
                val entry = taskArg as Map.Entry<*, *>
                val observer = entry.key as q3.b_2
                val event = taskPayload as q3.a_2
                observer.a(event)
            }

            14 -> {
                val runnable = taskArg as v2.a_2
                // The priority, and the StrictMode thread policy when it is non-null, are applied
                // to the current thread before action runs, so the action runs under them. Neither
                // is restored afterwards.
                Process.setThreadPriority(runnable.c)
                val policy = runnable.d
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                val action = taskPayload as Runnable
                action.run()
            }

            else -> {
                // Any other kind treats taskArg as a Callable and reports its outcome to the
                // future reached through this$0 of taskPayload. The result goes to set, and an
                // Exception thrown by call or set goes to setException. Errors are not caught
                // here.
                taskArg as Callable<*>
                val oldTask = taskPayload as v2.h_2.a
                val outer = oldTask.`this$0`
                try {
                    val result = taskArg.call()
                    outer.set(result)
                } catch (throwable: Exception) {
                    outer.setException(throwable)
                }
                return
            }
        }
    }
}
