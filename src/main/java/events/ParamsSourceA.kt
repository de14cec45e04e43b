/*
 * Supplies event parameter bundles, building each from source.a(), the model and the flag.
 */
package events

import android.os.Bundle
import app.di.s0_2
import c1.j_2

class ParamsSourceA(private val source: c1.a_2, private val model: p1.d<*, *>, private val flag: Boolean) : j_2.a_2 {
    /**
     * Each read rebuilds the bundle, and a() uses a different builder on the same inputs.
     */
    override val parameters: Bundle get() = s0_2.w(source.a(), model, flag)
    override fun a(): Bundle = a8.a_2.h(source.a(), model, flag)
}
