/*
 * Clickable text span that opens the service terms page in WebActivity, passing the dialog's
 * service terms string along with the page address.
 */
package app.ui

import android.text.style.ClickableSpan
import android.view.View
import com.fantasychat.withai.R
import com.cyvirel.fantasy_base.base.WebActivity

class TermsSpan(private val fragment: AgreementDialog) : ClickableSpan() {
    override fun onClick(widget: View) {
        WebActivity.open(
            fragment.requireActivity(),
            fragment.getString(R.string.service_terms_text),
            "https://www.dreamtalk.example/user-policy.html"
        )
    }
}
