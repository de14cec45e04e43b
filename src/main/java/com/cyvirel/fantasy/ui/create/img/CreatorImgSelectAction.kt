/*
 * Click handler that passes one downloaded image and its list position to the adapter's
 * image-click callback.
 */
package com.cyvirel.fantasy.ui.create.img

import android.view.View
import com.cyvirel.fantasy_base.bean.DownloadedImage

internal class CreatorImgSelectAction(
    private val position: Int,
    private val adapter: CreatorImgDownloadActivity.ImgAdapter,
    private val image: DownloadedImage,
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // When no callback is set, the safe call makes the click do nothing.
        adapter.onImageClick?.invoke(image, position)
    }
}
