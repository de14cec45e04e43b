/*
 * Matches the download list's rows by task id. Every refresh redraws the rows, because a row's
 * state also depends on the files on disk and the running downloads, which the item does not hold.
 */
package gender

import androidx.recyclerview.widget.DiffUtil
import com.cyvirel.fantasy_base.bean.DownFileData

class DownloadDiffCallback : DiffUtil.ItemCallback<DownFileData>() {
    override fun areItemsTheSame(oldItem: DownFileData, newItem: DownFileData) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: DownFileData, newItem: DownFileData) = false
}
