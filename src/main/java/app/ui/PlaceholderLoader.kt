/*
 * Supplies a shared builder callback used as the card image placeholder loader.
 */
package app.ui

import p.h_2

class PlaceholderLoader : (h_2.a_2) -> Unit {
    override fun invoke(builder: h_2.a_2) {
        builder.b()
    }

    companion object {
        val placeholderLoader = PlaceholderLoader()
    }
}
