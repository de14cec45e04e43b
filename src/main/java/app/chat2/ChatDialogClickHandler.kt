/*
 * Handles taps on the rows of MsgToolDialog, choosing the action by the index the handler was
 * built with. Index 0 closes the dialog and opens the character profile. Index 1 opens the report
 * screen with the view model's bot id. Any other index asks the user to confirm a paid chat
 * download, with the price shown in the prompt.
 */
package app.chat2

import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.View
import androidx.core.os.bundleOf
import app.config.AppSettings
import app.dialog.showDialog
import com.fantasychat.withai.R
import com.cyvirel.fantasy.ui.chat.CharacterProfileActivity
import com.cyvirel.fantasy.ui.set.ReportActivity

class ChatDialogClickHandler(
    val dialog: MsgToolDialog,
    val index: Int
): Function1<View, Unit> {

    override fun invoke(it: View) {
        when (index) {
            0 -> {
                // Index 0 dismisses before launching, while index 1 leaves the tool dialog open
                // behind the report screen.
                dialog.dismissAllowingStateLoss()
                val botId = dialog.viewModel.botId
                val intent = Intent(dialog.context, CharacterProfileActivity::class.java)
                intent.putExtras(bundleOf("chat_botId" to botId))
                dialog.startActivity(intent)
            }
            1 -> {
                val botId = dialog.viewModel.botId
                val intent = Intent(dialog.context, ReportActivity::class.java)
                intent.putExtras(bundleOf("sadsdad" to botId))
                dialog.startActivity(intent)
            }
            else -> {
                // With no app config loaded, the price falls back to 0.
                val downLoadChatPrice = AppSettings.appConfig?.downLoadChatCost ?: 0
                val price = "$downLoadChatPrice"
                val content = String.format(dialog.getString(R.string.confirm_n_coins), price)
                val spannable = SpannableString(content)
                // shrink the "n coins" part inside the confirmation text
                val start = content.indexOf(dialog.getString(R.string.n_coins, price))
                // For a price of 50, the span runs from where the formatted n_coins text for "50"
                // starts inside content to the end of that text.
                val end = dialog.getString(R.string.n_coins, price).length + start
                // 0.75f draws that part at three quarters of the surrounding text size.
                spannable.setSpan(RelativeSizeSpan(0.75f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                dialog.requireActivity().showDialog(DownloadAlertConfigurer(dialog, spannable))
            }
        }
    }
}
