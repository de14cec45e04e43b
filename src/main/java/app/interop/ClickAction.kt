/*
 * Acts as a one-argument function that runs one of several unrelated actions, chosen by `branch`
 * when it is built. The type of `target` has to match the chosen branch, because each branch casts
 * it without a check. Only branch 4 reads the argument. Branches that end in a call return that
 * call's result, and the others return Unit.
 */
package app.interop

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.creation.CreationHost
import app.creator.CreatorEntryFragment
import app.dialog.AppDialogFragment
import app.find.FindFragment
import app.find.FindRefreshCoroutine
import com.cyvirel.fantasy.ui.chat.MsgSceneItem
import com.cyvirel.fantasy.ui.create.img.CreatorListActivity
import com.cyvirel.fantasy.ui.create.role.creation.CreationStep
import com.cyvirel.fantasy_base.bean.NewBotChat
import com.cyvirel.fantasy_base.dao.character.CharacterProfile
import kotlin.jvm.internal.Lambda

class ClickAction(
    @JvmField val target: Any,
    @JvmField val branch: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? =
        when (branch) {
            0 -> (target as ApiCall).cancel()

            1 -> (target as kotlin.jvm.functions.Function0<Any?>).invoke()

            2 -> (target as AppDialogFragment).dismissAllowingStateLoss()

            3 -> {
                val item = target as MsgSceneItem
                item.lavalayer.parm.lineHeight.toString()
                val parm = item.lavalayer.parm
                // A layer limited to one line is expanded, and any other is collapsed, so repeated
                // clicks toggle between the two.
                if (parm.maxLines == 1) item.expand() else item.collapse()
                Unit
            }

            4 -> {
                // The argument must be a CharacterProfile. The target bot's intimacy value and
                // image flag are copied onto it.
                arg as CharacterProfile
                val bot = target as NewBotChat
                arg.intimacyValue = bot.intimacyValue
                arg.canGetImage = bot.canGetImage
                Unit
            }

            5 -> {
                val fragment: Fragment = target as CreatorEntryFragment
                fragment.startActivity(Intent(fragment.context, CreatorListActivity::class.java).apply {
                    putExtras(bundleOf())
                })
            }

            6 -> {
                val composer = target as CreationStep
                // The step's host must be a CreationHost. It is prepared before step index 3 is
                // selected.
                val host = composer.holder.host as CreationHost
                host.prepare()
                host.state().steps.select(3)
                Unit
            }

            else -> {
                val fragment = target as FindFragment
                val viewModel = fragment.viewModel.value
                kotlin.jvm.internal.i_2.v(viewModel.viewModelScope, FindRefreshCoroutine(viewModel, null))
                Unit
            }
        }
}
