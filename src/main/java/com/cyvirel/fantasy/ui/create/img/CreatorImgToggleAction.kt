/*
 * Click handler that flips one image's selected flag, then rebinds only that row in the adapter.
 */
package com.cyvirel.fantasy.ui.create.img

import android.view.View
import com.cyvirel.fantasy_base.bean.DownloadedImage

internal class CreatorImgToggleAction(
    private val position: Int,
    private val adapter: CreatorImgDownloadActivity.ImgAdapter,
    private val image: DownloadedImage,
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        image.isSelected = !image.isSelected
        // Changing the flag alone does not redraw the row.
        adapter.notifyItemChanged(position)
    }
}
