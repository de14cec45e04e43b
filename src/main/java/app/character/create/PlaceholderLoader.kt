/*
 * Singleton function object whose only action on a given image request builder is turning on
 * crossfade.
 */
package app.character.create

import coil.request.ImageRequest

internal class PlaceholderLoader private constructor() : (ImageRequest.Builder) -> Unit {
    companion object {
        internal val instance = PlaceholderLoader()
    }

    override fun invoke(builder: ImageRequest.Builder) {
        builder.crossfade(true)
    }
}
