/*
 * Clickable text span that opens the privacy policy page in WebActivity, passing the dialog's
 * privacy policy string along with the page address.
 */
package app.ui

import android.text.style.ClickableSpan
import android.view.View
import com.fantasychat.withai.R
import com.cyvirel.fantasy_base.base.WebActivity

class PrivacyPolicySpan(private val fragment: AgreementDialog) : ClickableSpan() {
    override fun onClick(widget: View) {
        WebActivity.open(
            fragment.requireActivity(),
            fragment.getString(R.string.privacy_policy_text),
            "https://www.dreamtalk.example/privacy-policy.html"
        )
    }
}
