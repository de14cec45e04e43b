/*
 * Image-request initializer that only calls placeholder() on the builder, shared by image loads as
 * a function object.
 */
package character.detail

import coil.request.ImageRequest
import com.fantasychat.withai.R

object PlaceholderInitializer : Function1<ImageRequest.Builder, Unit> {

        override fun invoke(builder: ImageRequest.Builder) {
            builder.placeholder(R.drawable.ic_card_holder)
        }

}
