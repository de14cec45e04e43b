/*
 * Keeps a working copy of the stored message style. It applies an updater to the copy's user or
 * role part, then publishes that part on styleFlow.
 */
package app.chat2

import app.config.AppSettings
import app.ui.base.BaseViewModel2
import com.cyvirel.fantasy_base.bean.MsgStyle
import com.cyvirel.fantasy_base.bean.StoreMsgStyle
import kotlinx.coroutines.flow.MutableSharedFlow

public class MessageStyleHolder : BaseViewModel2() {
    var storedStyle: StoreMsgStyle = AppSettings.storeMsgStyle.copy()
    /**
     * replay = 1 gives each new collector the most recent style update.
     */
    public val styleFlow: MutableSharedFlow<StyleUpdateEvent> = MutableSharedFlow(replay = 1)

    fun emitStyle(isUserStyle: Boolean, style: MsgStyle) {
        styleFlow.tryEmit(StyleUpdateEvent(isUserStyle = isUserStyle, updatedStyle = style))
    }

    fun updateRoleStyle(styleUpdate: MsgStyle.() -> Unit) {
        // The updater mutates the MsgStyle in place and that same object is emitted, so collectors
        // hold a reference that later updates keep changing.
        styleUpdate(storedStyle.role)
        emitStyle(false, storedStyle.role)
    }

    fun updateUserStyle(styleUpdate: MsgStyle.() -> Unit) {
        styleUpdate(storedStyle.user)
        emitStyle(true, storedStyle.user)
    }


}
