/*
 * Tap on a card page of CharacterCardPreviewActivity: hands the page's card and its position to
 * the pager adapter's attachedCallback.
 */
package com.cyvirel.fantasy.ui.detail

import android.view.View
import app.ui.base.RecyclerViewAdapter
import com.cyvirel.fantasy_base.bean.CardItem
import com.github.chrisbanes.photoview.OnViewTapListener

class ImageClickListener(
    private val adapter: RecyclerViewAdapter<CardItem, *>,
    private val card: CardItem,
    private val position: Int,
) : OnViewTapListener {
    override fun onViewTap(view: View, x: Float, y: Float) {
        adapter.attachedCallback?.invoke(card, position)
    }
}
