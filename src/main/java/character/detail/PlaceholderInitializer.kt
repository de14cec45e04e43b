/*
 * Image-request initializer that only calls placeholder() on the builder, shared by image loads as
 * a function object.
 */
package character.detail

import image.request.ImageRequest

object PlaceholderInitializer : Function1<ImageRequest.ImageRequestBuilder, Unit> {

        override fun invoke(builder: ImageRequest.ImageRequestBuilder) {
            builder.placeholder()
        }

}
