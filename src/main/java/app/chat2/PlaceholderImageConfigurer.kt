/*
 * Sets ic_normal_holder as both n and o on the builder, then calls b().
 */
package app.chat2

import com.fantasychat.withai.R
import p.h_2

object PlaceholderImageConfigurer : Function1<h_2.a_2, Unit> {
    override fun invoke(builder: h_2.a_2) {
        builder.apply {
            n = R.drawable.ic_normal_holder
            o = R.drawable.ic_normal_holder
            b()
        }
    }
}
