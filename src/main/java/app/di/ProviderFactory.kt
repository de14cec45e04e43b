/*
 * Serves values through get, which returns providerValue unchanged for every kind except 1. Kind 1
 * unwraps a nested ProviderFactory holding a Context and returns that Context's package name.
 * buildComponent creates those providers from a Context and wires them into a new w1.k_2. drawTo
 * treats providerValue as a list of entries instead, so the kind and the value's shape must agree
 * with the method that is called.
 */
package app.di

import android.content.Context
import android.graphics.Path

/**
 * Provider whose behaviour depends on [providerKind]; [providerValue] holds
 * the value or collection it works with.
 */
class ProviderFactory : y1.b_2, u8.g_2 {

    val providerKind: Int
    var providerValue: Any?

    constructor(providerValue: Any?, providerKind: Int) {
        this.providerKind = providerKind
        this.providerValue = providerValue
    }

    constructor(providerKind: Int) {
        this.providerKind = providerKind
        providerValue = null
    }

    /**
     * The no-argument form is kind 5 with an empty ArrayList, the shape that drawTo casts
     * providerValue to.
     */
    constructor() {
        providerKind = 5
        providerValue = ArrayList<Any>()
    }

    /**
     * All three arguments are ignored, so the result is kind 3 with a null value and get returns
     * null.
     */
    constructor(parent: o8.b_2, first: o8.b_2.e, second: o8.b_2.f) {
        providerKind = 3
        providerValue = null
    }

    fun drawTo(path: Path) {
        @Suppress("UNCHECKED_CAST")
        val list = providerValue as ArrayList<x.t_2?>
        // Walks the list from last to first and skips null entries and entries whose a flag is
        // set. d and e are divided by 100 and f by 360, so raw values 50, 50 and 180 reach
        // h0.i_2.a as 0.5, 0.5 and 0.5.
        for (i in list.size - 1 downTo 0) {
            val entry = list[i]
            if (entry == null || entry.a) continue
            h0.i_2.a(path, entry.d.k() / 100.0f, entry.e.k() / 100.0f, entry.f.k() / 360.0f)
        }
    }

    fun buildComponent(): w1.k_2 {
        // A null providerValue stops the build with an IllegalStateException whose message is
        // "android.content.Context must be set", before any part of the component is created.
        val context = checkNotNull(providerValue as Context?) {
            Context::class.java.canonicalName + " must be set"
        }
        val component = w1.k_2()
        component.a = y1.a_2.a(w1.n_2.a_2.a)
        // Wraps the context in a kind-6 provider, whose get returns the context itself. It is
        // stored in component.b before being read back as context1, so the later providers share
        // this one module.
        val applicationContextModule = ProviderFactory(context, 6)
        component.b = applicationContextModule
        val contextFactory = c9.m_2(applicationContextModule)
        component.c = y1.a_2.a(c1.w_2(applicationContextModule, contextFactory))
        val context1 = component.b
        component.d = d2.u_2(context1)

        // A kind-1 provider around the context module yields the application's package name
        // through the kind 1 branch of get.
        val packageName = y1.a_2.a(ProviderFactory(context1, 1))
        val deviceIdDataSource = y1.a_2.a(d2.o_2(component.d, packageName))
        component.e = deviceIdDataSource
        val config = kotlin.jvm.internal.i_2()
        // The same deviceIdDataSource instance is passed for several parameters of each factory
        // below, so they all share it.
        val buttonRepo = b2.d(context1, deviceIdDataSource, config)
        val schedulerFactory = b2.b_2(component.a, component.c, buttonRepo, deviceIdDataSource, deviceIdDataSource)
        val backgroundImageRepo =
            c2.k_2(context1, component.c, deviceIdDataSource, buttonRepo, component.a, deviceIdDataSource, deviceIdDataSource)
        val initializerFactory =
                c2.m_2(component.a, deviceIdDataSource, buttonRepo, deviceIdDataSource)
        component.f = y1.a_2.a(w1.v_2(schedulerFactory, backgroundImageRepo, initializerFactory))

        return component
    }

    override fun get(): Any? {
        when (providerKind) {
            // Kind 1 requires providerValue to be a ProviderFactory whose own value is a Context,
            // as buildComponent sets up; any other shape fails the cast.
            1 -> {
                val applicationContextModule = providerValue as ProviderFactory
                val applicationContext = applicationContextModule.providerValue as Context
                val applicationPackageName = applicationContext.packageName

                // A null package name is reported as a NullPointerException instead of being
                // returned.
                if (applicationPackageName == null) {
                    throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
                } else {
                    return applicationPackageName
                }
            }

            else -> return providerValue
        }
    }
}
