package gender

import android.view.View
import app.config.AppSettings
import app.network.SharedState
import app.util.ClipboardUtil

/**
 * Copies a contact link to the clipboard on click. Only kind 0 acts, so NO_OP_CLICK ignores every
 * click.
 */
internal class ContactUsClick(private val kind: Int) : (View) -> Unit {
    companion object {
        val CONTACT_US_CLICK = ContactUsClick(0)
        val NO_OP_CLICK = ContactUsClick(1)
    }

    override fun invoke(p1: View) {
        if (kind != 0) return
        val msg = SharedState.lastMessage
        // Fall back to the configured contact URL when nothing is stored
        val url = msg.takeIf { it.isNotEmpty() } ?: AppSettings.appConfig?.contactUsUrl
        if (url != null) {
            ClipboardUtil.copy(url)
        }
    }
}
