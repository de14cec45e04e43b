/*
 * The chat's introduction row above the oldest message: the character's scenario (or the chosen
 * scene's), folded to a few lines until tapped.
 */
package chatkit

import app.ui.base.RecyclerViewAdapter
import com.cyvirel.fantasy.databinding.AdapterChatIntroBinding

class CharacterIntroAdapter : RecyclerViewAdapter<String, AdapterChatIntroBinding>(null) {

    override fun bindItem(holder: BindingViewHolder, item: String?, binding: AdapterChatIntroBinding, position: Int) {
        binding.introduce.text = item
    }
}
