/*
 * Click handler that opens the chat screen for one character, started from the fragment with the
 * character's id as its only extra.
 */
package app.ui

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import com.cyvirel.fantasy.ui.chat.MsgActivity
import com.cyvirel.fantasy_base.bean.CharacterBean

class OpenChatClick(private val bean: CharacterBean, private val fragment: HomeSubFragment) :
    Function1<View, Unit> {
    override fun invoke(it: View) {
        bean.let {
            val id = it.id
            val intent = Intent(fragment.context, MsgActivity::class.java)
            // The id is bundled under the key "id", so whatever reads this extra must use the same
            // key.
            intent.putExtras(bundleOf("id" to id))
            fragment.startActivity(intent)
        }
    }
}
