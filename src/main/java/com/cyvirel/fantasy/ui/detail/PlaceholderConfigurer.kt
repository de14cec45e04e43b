/*
 * Configures an image request to cross-fade and not to use hardware bitmaps.
 */
package com.cyvirel.fantasy.ui.detail

import coil.request.ImageRequest

object PlaceholderConfigurer : Function1<ImageRequest.Builder, Unit> {
    override fun invoke(builder: ImageRequest.Builder) {
        with(builder) {
            crossfade(true)
            allowHardware(false)
        }
    }
}
