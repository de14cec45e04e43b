/*
 * A single shared instance applies the same setup to every cover load request.
 */
package app.search

/** Request options applied when loading a search result cover. */
object LoadPlaceholderLambda : Function1<coil.request.ImageRequest.Builder, Unit> {
        override fun invoke(built: coil.request.ImageRequest.Builder) {
            built.crossfade(true)
        }
    }
