/*
 * Sets ic_normal_holder as both placeholder and error on the builder, then turns on crossfade.
 */
package app.chat2

import com.fantasychat.withai.R
import coil.request.ImageRequest

object PlaceholderImageConfigurer : Function1<ImageRequest.Builder, Unit> {
    override fun invoke(builder: ImageRequest.Builder) {
        builder.apply {
            placeholder(R.drawable.ic_normal_holder)
            error(R.drawable.ic_normal_holder)
            crossfade(true)
        }
    }
}
