/*
 * Wraps one untyped `source` object and reads it differently depending on which interface method
 * is called. The API callbacks treat it as a coroutine Continuation, readSessionsEnabled treats it
 * as a Bundle, and get treats it as a ValueHolder that holds a Context. Each instance must
 * therefore be built around the kind of object that its callers will use, because any other kind
 * fails with a ClassCastException.
 */
package app.interop

import android.content.Context
import android.os.Bundle
import android.view.View
import app.core.Config
import app.core.ValueHolder
import app.runtime.InstanceProvider
import app.runtime.RuntimeContext
import app.settings.SettingsSource
import app.view.ViewSource
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class CallbackAdapter(
    @JvmField val source: Any
) : ApiCallback, SettingsSource, ViewSource, InstanceProvider {

    /**
     * Reads the app's own manifest metadata and falls back to Bundle.EMPTY, so readSessionsEnabled
     * always has a Bundle to query.
     */
    constructor(context: Context) : this(
        context.packageManager.getApplicationInfo(context.packageName, 128).metaData ?: Bundle.EMPTY
    )

    constructor(view: View, handle: m8.l0_2) : this(view)

    @Suppress("UNCHECKED_CAST")
    override fun onResponse(call: ApiCall, response: ApiResponse) {
        (source as Continuation<Any>).run {
            // A successful HTTP status resumes the coroutine with the body, and any other status
            // resumes it with an HttpException that wraps the whole response.
            if (response.raw.isSuccessful()) {
                val body = response.body
                if (body == null) {
                    val request = call.request()
                    // Takes the method from the request tag so the error can name the call, for
                    // example "Api.load". A request with no tag throws here, and the coroutine is
                    // not resumed.
                    val source = request.tag(CardAdapterSource::class.java) ?: throw KotlinNullPointerException()
                    val method = source.method
                    resumeWithException(
                        KotlinNullPointerException(
                            "Response from ${method.declaringClass.name}.${method.name} was null but response body type was declared as non-null"
                        )
                    )
                } else {
                    resume(body)
                }
            } else {
                resumeWithException(HttpException(response))
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onFailure(call: ApiCall, error: Throwable) {
        (source as Continuation<Any?>).resumeWithException(error)
    }

    fun readSessionsEnabled(): Boolean? =
        (source as Bundle).run {
            // Returns null rather than false when the key is absent, so callers can tell an unset
            // flag from a disabled one.
            if (containsKey("firebase_sessions_enabled")) getBoolean("firebase_sessions_enabled") else null
        }

    override fun get(): Any {
        val context = (source as ValueHolder).value as Context
        return RuntimeContext(context, kotlin.jvm.internal.i_2(), Config(4))
    }
}
