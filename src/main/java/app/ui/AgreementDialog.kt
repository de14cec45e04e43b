/*
 * Full-width dialog asking the user to accept the usage agreement: closing it ends the process,
 * confirming stores the "is_18_agree" flag and dismisses, and the body links to the terms and
 * privacy pages through clickable spans.
 */
package app.ui

import android.text.method.LinkMovementMethod
import android.view.WindowManager
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.text.inSpans
import app.config.AppSettings
import app.ui.base.BaseBindingDialog
import views.ViewUtils.ClickListener
import com.fantasychat.withai.R
import com.cyvirel.fantasy.databinding.DialogEighteenBinding
import kotlin.system.exitProcess

class AgreementDialog : BaseBindingDialog<DialogEighteenBinding>() {
    override fun getDialogWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun initView() {
        // Declining exits the whole app with status 0 rather than only closing the dialog.
        binding.closeImage.setOnClickListener(ClickListener { exitProcess(0) })
        binding.confirmButton.setOnClickListener(ClickListener {
            AppSettings.getStorage().put(true, "is_18_agree")
            dismiss()
        })
        // LinkMovementMethod is what lets the ClickableSpans below react to taps; without it the
        // links would show but do nothing.
        binding.contentText.movementMethod = LinkMovementMethod.getInstance()

        binding.contentText.text = buildSpannedString {
            append(getString(R.string.app_usage_agreement_text))
            append(" ")

            // Each link text is tinted and wrapped in a span that opens its page, giving:
            // agreement text, terms link, "and", privacy link.
            color(resources.getColor(R.color.color_FFF0C8)) {
                inSpans(TermsSpan(this@AgreementDialog)) {
                    append(getString(R.string.service_terms_text))
                }
            }

            append(" ")
            append(getString(R.string.conjunction_and_text))
            append(" ")

            color(resources.getColor(R.color.color_FFF0C8)) {
                inSpans(PrivacyPolicySpan(this@AgreementDialog)) {
                    append(getString(R.string.privacy_policy_text))
                }
            }
        }
    }
}
