/*
 * Diff rules of the draft list: rows with the same id are the same row, rebound when anything in
 * the role differs.
 */
package app.character.create

import androidx.recyclerview.widget.DiffUtil
import com.cyvirel.fantasy_base.bean.RoleBean

class RoleDiffCallback : DiffUtil.ItemCallback<RoleBean>() {
    override fun areItemsTheSame(oldItem: RoleBean, newItem: RoleBean): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: RoleBean, newItem: RoleBean): Boolean = oldItem == newItem
}
