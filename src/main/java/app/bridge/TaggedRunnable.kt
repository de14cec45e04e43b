/*
 * Packs four kinds of deferred work into one Runnable with three captured values, and kind decides
 * which casts apply when run() executes. Kind 0 processes an intent and always completes a task
 * source. Kind 1 hands a query and program to the interceptor database. Kind 2 issues a billing
 * query through reflection with a proxy listener, and the default wraps a runnable and submits it
 * to a serial executor's delegate.
 */
package app.bridge

import android.content.Intent

import androidx.room.QueryInterceptorDatabase
import androidx.room.QueryInterceptorProgram
import androidx.sqlite.db.SupportSQLiteQuery

import com.google.android.gms.tasks.TaskCompletionSource
import crashshield.CrashShield
import executors.FailureSink
import executors.SerialExecutorWrapper
import executors.WrappedTask
import purchases.BillingClientBridge
import purchases.ReflectionCalls

import java.lang.reflect.Method
import java.lang.reflect.Proxy

class TaggedRunnable(@JvmField val key: Any?, @JvmField val value: Any?, @JvmField val extra1: Any?, @JvmField val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val intent = value as Intent?
                @Suppress("UNCHECKED_CAST")
                val tcs = extra1 as TaskCompletionSource<Any?>
                val service = key as IntentWorker
                try {
                    service.process(intent)
                } finally {
                    // Completing in finally releases waiters even when process throws; the
                    // exception still leaves run() afterwards.
                    tcs.setResult(null)
                }
            }
            1 -> {
                val program = extra1 as QueryInterceptorProgram
                // The database, the query and the program are passed in that order.
                QueryInterceptorDatabase.H(key as QueryInterceptorDatabase, value as SupportSQLiteQuery, program)
            }
            2 -> {
                val bridge = key as BillingClientBridge
                val request = value as ReflectionCalls.Request
                val result = extra1 as Runnable?
                if (!CrashShield.isBlocked(BillingClientBridge::class.java)) {
                    try {
                        val listenerClass: Class<*> = bridge.listenerClass
                        val classLoader = listenerClass.classLoader
                        val args = arrayOf<Any?>(request, result)
                        // the proxy forwards the listener callback to the request and its follow-up runnable
                        val proxy = Proxy.newProxyInstance(classLoader, arrayOf<Class<*>>(listenerClass), bridge.InvocationRelay(args))
                        val clientClass = bridge.clientClass
                        val queryMethod: Method = bridge.queryMethod
                        val blocked = CrashShield.isBlocked(bridge)
                        // params stays null until the builder chain below succeeds.
                        var params: Any? = null
                        var client: Any?
                        if (!blocked) {
                            try {
                                client = bridge.client
                            } catch (e1: Throwable) {
                                CrashShield.handle(bridge, e1)
                                client = null
                            }
                        } else {
                            client = null
                        }
                        val builderClass = bridge.builderClass
                        if (!CrashShield.isBlocked(bridge)) {
                            try {
                                // newBuilder() on the params class, then the setter, then build()
                                params = ReflectionCalls.invoke(builderClass,
                                        ReflectionCalls.invoke(builderClass,
                                                ReflectionCalls.invoke(bridge.paramsClass, null, bridge.newBuilderMethod),
                                                bridge.setterMethod, request.argument),
                                        bridge.buildMethod)
                            } catch (e1: Throwable) {
                                CrashShield.handle(bridge, e1)
                            }
                        }
                        // The built params and the proxy listener are passed to the query method
                        // on the client, in that order.
                        ReflectionCalls.invoke(clientClass, client, queryMethod, params, proxy)
                    } catch (th: Throwable) {
                        CrashShield.handle(BillingClientBridge::class.java, th)
                    }
                }
            }
            else -> {
                val service = key as SerialExecutorWrapper
                val logger = extra1 as FailureSink?
                val runnable = value as Runnable?
                val task = WrappedTask(runnable, logger, 0)
                // The raw runnable is never run directly; only the WrappedTask built with the
                // failure sink is submitted to the delegate.
                service.delegate.execute(task)
            }
        }
    }
}
