/*
 * DiffUtil callback for moment items: rows with the same card id are the same row, and full
 * equality decides whether a row needs rebinding.
 */
package character.detail

import androidx.recyclerview.widget.DiffUtil
import com.cyvirel.fantasy_base.bean.MomentItem

class MomentDiffCallback : DiffUtil.ItemCallback<MomentItem>() {

    override fun areItemsTheSame(
        oldItem: MomentItem,
        newItem: MomentItem
    ): Boolean {

        return oldItem.cardId == newItem.cardId
    }

    override fun areContentsTheSame(
        oldItem: MomentItem,
        newItem: MomentItem
    ): Boolean {

        // Relies on MomentItem's equals, so any differing field triggers a rebind.
        return oldItem == newItem
    }
}
