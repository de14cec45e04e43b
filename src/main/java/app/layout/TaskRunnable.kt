/*
 * A Runnable that carries an integer type code and two untyped arguments, and picks one action by
 * that code when run. Codes 0 to 13 each have their own branch, and any other value takes the
 * provider branch. Each branch casts arg1 and arg2 to the types it expects. The caller must
 * therefore pair each code with matching arguments, or run fails with a cast exception. Several
 * branches first check CrashGuard and route failures to it, while the others let exceptions
 * propagate to whoever runs the task.
 */
package app.layout

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.lifecycle.viewModelScope
import androidx.room.QueryInterceptorDatabase
import app.bridge.IntentHandler
import app.bridge.ResultSource
import com.facebook.login.widget.LoginButton
import com.google.android.gms.tasks.TaskCompletionSource
import com.cyvirel.fantasy.ui.create.role.sub.RolePreviewActivity
import com.cyvirel.fantasy_base.bean.RoleBean
import events.EventLogger
import inject.Provider
import java.util.Timer
import kotlinx.coroutines.launch
import payloads.Payload
import providers.DeferredProvider
import receivers.PayloadReceiver
import safety.CrashGuard
import shared.ButtonSettings
import shared.TaskQueue
import tracking.EventReporter
import tracking.PeriodicChecker

/**
 * The meaning and required type of arg1 and arg2 depend entirely on taskType.
 */
internal class TaskRunnable(
    private val taskType: Int,
    private val arg1: Any?,
    private val arg2: Any?
) : Runnable {

    /**
     * The order swaps here: sql goes into arg1 and db into arg2, which matches the casts in branch
     * 5.
     */
    constructor(db: QueryInterceptorDatabase, sql: String) : this(5, sql, db)

    override fun run() {
        when (taskType) {
            0 -> {
                val eventName = arg1 as String?
                val buttonText = arg2 as String
                // arg1 may be null; arg2 must be a non-null String, or the cast throws before
                // process is reached.
                ClickEventProcessor.process(eventName, buttonText, FloatArray(0))
            }
            1 -> {
                val receiver = arg1 as PayloadReceiver
                val payload: Payload = arg2 as Payload
                receiver.deliver(payload)
            }
            2 -> {
                val handler = arg1 as IntentHandler
                val intent: Intent = arg2 as Intent
                handler.handle(intent)
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val task = arg2 as TaskCompletionSource<Any?>
                val source = arg1 as ResultSource
                try {
                    // Any Exception from produce() becomes the task's failure, so the task is
                    // completed either way; Errors are not caught.
                    task.setResult(source.produce())
                } catch (e: Exception) {
                    task.setException(e)
                }
            }
            4 -> {
                val callback = arg1 as ResourcesCompat.FontCallback
                val typeface = arg2 as Typeface?
                ResourcesCompat.FontCallback.a(callback, typeface)
            }
            5 -> {
                val db: QueryInterceptorDatabase = arg2 as QueryInterceptorDatabase
                val sql = arg1 as String?
                QueryInterceptorDatabase.F(db, sql)
            }
            6 -> {
                val node: TaskQueue.Node = arg1 as TaskQueue.Node
                val queue: TaskQueue = arg2 as TaskQueue
                try {
                    // The finally block makes queue.finish(node) run even when the node's runnable
                    // throws, and the exception still propagates afterwards.
                    node.runnable.run()
                } finally {
                    queue.finish(node)
                }
            }
            7 -> {
                val policy = arg1 as FragmentStrictMode.Policy
                val violation = arg2 as Violation
                FragmentStrictMode.b(policy, violation)
            }
            8 -> {
                val callback = arg1 as com.facebook.k_2.b_2
                callback.a()
            }
            9 -> {
                val loginButton: LoginButton = arg1 as LoginButton
                // A blocked button is skipped entirely.
                if (CrashGuard.isBlocked(loginButton)) {
                    return
                }
                val settings: ButtonSettings? = arg2 as ButtonSettings?
                if (settings != null) {
                    try {
                        // Content is applied only when settings are enabled and the button is
                        // VISIBLE; INVISIBLE or GONE buttons stay unchanged.
                        if (settings.enabled && loginButton.visibility == View.VISIBLE) {
                            loginButton.h(settings.content)
                        }
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(loginButton, e)
                    }
                }
            }
            10 -> {
                val eventName = arg1 as String?
                val bundle = arg2 as Bundle?
                if (CrashGuard.isBlocked(EventReporter::class.java)) {
                    return
                }
                try {
                    val context: Context = com.facebook.g_2.a()
                    // Both the bundle and the event name may be null and are passed on as given.
                    EventLogger(context, null).logEvent(bundle, eventName)
                } catch (th: Throwable) {
                    CrashGuard.handleThrowable(EventReporter::class.java, th)
                }
            }
            11 -> {
                val checker: PeriodicChecker = arg1 as PeriodicChecker
                val checkTask = arg2 as PeriodicChecker.CheckTask
                if (CrashGuard.isBlocked(PeriodicChecker::class.java)) {
                    return
                }
                try {
                    try {
                        // Cancelling any earlier timer first keeps at most one timer started by
                        // this branch running per checker.
                        var timer: Timer? = checker.timer
                        if (timer != null) {
                            timer.cancel()
                        }
                        checker.cache = null
                        timer = Timer()
                        // The first run happens immediately (delay 0), then every 1000 ms at a
                        // fixed rate. Scheduling a CheckTask that was already scheduled throws
                        // IllegalStateException, which the inner catch absorbs.
                        timer.scheduleAtFixedRate(checkTask, 0, 1000)
                        checker.timer = timer
                    } catch (ignored: Exception) {
                        // A failed restart of the timer is ignored.
                    }
                } catch (th: Throwable) {
                    CrashGuard.handleThrowable(PeriodicChecker::class.java, th)
                }
            }
            12 -> {
                (arg1 as RolePreviewActivity).handleRoleDataUpdate(arg2 as RoleBean)
            }
            13 -> {
                val activity = arg1 as RolePreviewActivity
                val viewModel = activity.viewModel
                val role = arg2 as RoleBean
                // The launch is tied to viewModelScope, so updateRole runs in a coroutine owned by
                // the view model rather than by this runnable.
                viewModel.viewModelScope.launch {
                    viewModel.updateRole(role)
                }
            }
            else -> {
                val dependencies: DeferredProvider = arg1 as DeferredProvider
                val provider = arg2 as Provider
                // Compared by identity: any delegate other than EMPTY_PROVIDER means a provider is
                // already set, so the call throws.
                if (dependencies.delegate !== DeferredProvider.EMPTY_PROVIDER) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // Swap in the provider and take the waiting handler under the lock.
                val handler = synchronized(dependencies) {
                    val pending = dependencies.handler
                    dependencies.handler = null
                    dependencies.delegate = provider
                    pending
                }
                // onProvided runs outside the lock; if no handler was waiting, the !! throws
                // NullPointerException after the delegate has already been set.
                handler!!.onProvided(provider)
            }
        }
    }
}
