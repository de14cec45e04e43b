/*
 * Shows one feedback message, passed in the intent extra "detail" as a FeedMsgList, with its
 * title, formatted time, report content and body. The body is rendered as HTML: setLinkText turns
 * bracketed URLs into anchors through linkTransform and converts CRLF pairs into line breaks.
 */
package com.cyvirel.fantasy.ui.set

import android.text.Html
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.cyvirel.fantasy.common.BaseFantasyActivity
import com.cyvirel.fantasy.databinding.ActivityFeedMsgDetailBinding
import com.cyvirel.fantasy_base.bean.FeedMsgList
import views.ViewUtils
import views.setOnClick

class FeedMsgDetailActivity : BaseFantasyActivity<ActivityFeedMsgDetailBinding>() {

    override fun initView() {
        // If the extra is missing, detail is null, so the text fields receive null and the body
        // gets an empty string.
        val detail = intent.getParcelableExtra<FeedMsgList>("detail")
        ViewUtils.fitStatusBar(mBinding.flLayout)
        mBinding.ivReturn.setOnClick { finish() }
        mBinding.tvTitle.text = detail?.title
        mBinding.tvTime.text = detail?.formatMessageTime()
        mBinding.tvOther.text = detail?.reportContent
        mBinding.tvContent.setLinkText(detail?.content ?: "")
    }

    private val linkTransform = { matchResult: MatchResult ->
        var url = matchResult.value
        if (url.length >= "[".length + "]".length && url.startsWith("[") && url.endsWith("]")) {
            url = url.substring("[".length, url.length - "]".length)
        }
        "<a href=\"$url\" style=\"color:#5B92FF;\">$url</a>"
    }

    // Turns bracketed URLs like [https://...] into clickable anchors and keeps line breaks
    fun TextView.setLinkText(text: String) {
        val urlPattern = Regex("\\[(https?://[\\w./-]+)]")
        // Only "\r\n" is converted, and a bare "\n" is treated as whitespace by the HTML parser.
        val processedText = urlPattern.replace(text, linkTransform).replace("\r\n", "<br>")
        this.text = Html.fromHtml(processedText, Html.FROM_HTML_MODE_LEGACY)
        // Without this movement method the anchors are drawn but do not respond to taps.
        this.movementMethod = LinkMovementMethod.getInstance()
    }

}
