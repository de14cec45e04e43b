/*
 * Singleton function object whose only action on a given h_2.a_2 builder is calling b().
 */
package app.character.create

import p.h_2

internal class PlaceholderLoader private constructor() : (h_2.a_2) -> Unit {
    companion object {
        internal val instance = PlaceholderLoader()
    }

    override fun invoke(builder: h_2.a_2) {
        builder.b()
    }
}
