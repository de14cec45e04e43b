/*
 * A single shared instance applies the same setup to every cover load request.
 */
package app.search

/** Request options applied when loading a search result cover. */
object LoadPlaceholderLambda : Function1<p.h_2.a_2, Unit> {
        override fun invoke(built: p.h_2.a_2) {
            built.b()
        }
    }
