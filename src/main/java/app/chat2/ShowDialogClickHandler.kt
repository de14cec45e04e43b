/*
 * Opens either the bot settings dialog or the scene dialog from the tool dialog, choosing by the
 * type given at construction, then dismisses the tool dialog.
 */
package app.chat2

import android.view.View
import androidx.core.os.bundleOf

class ShowDialogClickHandler(private val fragment: MsgToolDialog, private val type: Int):(View)->Unit {
    override fun invoke(materialButton: View) {
        // Type 0 opens settings, and every other value falls through to the scene dialog.
        when (type) {
            /*点击设置时*/
            0 -> {
                val settingDialog = BotSettingsDialog()
                settingDialog.arguments = bundleOf("chat_botId" to fragment.viewModel.botId)
                settingDialog.show(fragment.requireActivity().supportFragmentManager)
                fragment.dismissAllowingStateLoss()
            }

            else -> {
                val sceneDialog = MsgSceneDialog()
                // The same bot id is passed here under key "id", but under "chat_botId" for the
                // settings dialog.
                sceneDialog.arguments = bundleOf("id" to fragment.viewModel.botId)
                sceneDialog.show(fragment.requireActivity().supportFragmentManager)
                fragment.dismissAllowingStateLoss()
            }
        }

    }
}
