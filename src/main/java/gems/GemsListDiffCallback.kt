/*
 * Lets DiffUtil match gem list entries by id and treat a matched entry as unchanged only when the
 * old and new beans are equal.
 */
package gems

import androidx.recyclerview.widget.DiffUtil
import com.cyvirel.fantasy_base.bean.GemsListBean

class GemsListDiffCallback : DiffUtil.ItemCallback<GemsListBean>() {
    override fun areItemsTheSame(oldItem: GemsListBean, newItem: GemsListBean): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: GemsListBean, newItem: GemsListBean): Boolean {
        return oldItem == newItem
    }
}
