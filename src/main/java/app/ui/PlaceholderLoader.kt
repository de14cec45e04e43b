/*
 * Supplies a shared builder callback used as the card image placeholder loader.
 */
package app.ui

import coil.request.ImageRequest

class PlaceholderLoader : (ImageRequest.Builder) -> Unit {
    override fun invoke(builder: ImageRequest.Builder) {
        builder.crossfade(true)
    }

    companion object {
        val placeholderLoader = PlaceholderLoader()
    }
}
