/*
 * Opens the chat with one of the user's roles: MsgActivity with the role's bot id under "id".
 */
package app.character.create

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import com.cyvirel.fantasy.ui.chat.MsgActivity
import com.cyvirel.fantasy_base.bean.RoleBean

class ChatAiModel(activity: Activity, role: RoleBean) {
    init {
        activity.startActivity(Intent(activity, MsgActivity::class.java).apply {
            putExtras(bundleOf("id" to role.botId))
        })
    }
}
