/*
 * Lets DiffUtil match moments by card id, so an edited moment keeps its row, then compares whole
 * items with equals to decide whether to rebind.
 */
package com.cyvirel.fantasy.ui.detail

import androidx.recyclerview.widget.DiffUtil
import com.cyvirel.fantasy_base.bean.MomentItem

class MomentDiffCallback : DiffUtil.ItemCallback<MomentItem>() {

    override fun areItemsTheSame(oldItem: MomentItem, newItem: MomentItem): Boolean {
        return oldItem.cardId == newItem.cardId
    }

    override fun areContentsTheSame(oldItem: MomentItem, newItem: MomentItem): Boolean {
        return oldItem == newItem
    }
}
