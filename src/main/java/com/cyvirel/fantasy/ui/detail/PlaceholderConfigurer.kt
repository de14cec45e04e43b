/*
 * Configures a builder by calling b() on it, then setting k to false.
 */
package com.cyvirel.fantasy.ui.detail

import p.h_2

object PlaceholderConfigurer : (h_2.a_2.() -> Unit) {
    override fun invoke(builder: h_2.a_2) {
        with(builder) {
            b()
            k = false
        }
    }
}
