/*
 * RecyclerView adapter that binds string tips to AdapterChatTipBinding layouts.
 */
package app.chat2

import androidx.viewbinding.ViewBinding
import app.ui.base.RecyclerViewAdapter
import com.cyvirel.fantasy.databinding.AdapterChatTipBinding

class ChatTipAdapter : RecyclerViewAdapter<String, AdapterChatTipBinding>(null) {

    override fun bindItem(holder: BindingViewHolder, item: String?, binding: AdapterChatTipBinding, position: Int) {
    }

}
