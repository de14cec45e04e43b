/*
 * Binds one row of a language list: the row shows the item's label, and it is marked selected when its
 * code matches the code of the activity's selectedLanguage.
 */
package app.chat2

import androidx.viewbinding.ViewBinding
import app.ui.base.RecyclerViewAdapter
import app.ui.base.RecyclerViewAdapter.BindingViewHolder
import com.cyvirel.fantasy.databinding.AdapterMsgLanguageBinding
import com.cyvirel.fantasy.ui.chat.SelectedLanguageProvider
import com.cyvirel.fantasy_base.bean.AppLanguage

class MsgLanguageAdapter(val provider: SelectedLanguageProvider) :
    RecyclerViewAdapter<AppLanguage, AdapterMsgLanguageBinding>(null) {

    override fun bindItem(
        holder: BindingViewHolder,
        item: AppLanguage?,
        viewBinding: AdapterMsgLanguageBinding,
        position: Int
    ) {
        item?.apply {
            viewBinding.tvName.text = label
            // Both sides are uppercased before comparing, so values that differ only in letter
            // case still match.
            viewBinding.ivSelect.isSelected =
                code.uppercase() == provider.activity.selectedLanguage.code.uppercase()
        }
    }
}
