/*
 * Placeholder that a list screen puts beside its list: it shows a loading spinner, the empty view
 * (empty_content) or the error view (error_content), each built from a StateConfig, and hides
 * itself while the content shows. Callers keep [state] in step with what they show.
 */
package com.cyvirel.fantasy_base.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.cyvirel.fantasy_base.databinding.EmptyContentBinding
import com.cyvirel.fantasy_base.databinding.ErrorContentBinding

class ContentStateManager @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class ViewState { CONTENT, LOADING, EMPTY, ERROR }

    /**
     * What a placeholder shows: a message, an image, and a button with its text and action; the
     * button shows only when [showRetryButton] is true.
     */
    class StateConfig(
        val message: String,
        @DrawableRes val imageRes: Int,
        val buttonText: String,
        val showRetryButton: Boolean,
        val retryAction: () -> Unit,
    )

    var state: ViewState = ViewState.CONTENT

    private var emptyConfig: StateConfig? = null
    private var errorConfig: StateConfig? = null

    private val emptyBinding by lazy { EmptyContentBinding.inflate(LayoutInflater.from(context), this, false) }
    private val errorBinding by lazy { ErrorContentBinding.inflate(LayoutInflater.from(context), this, false) }
    private val loadingView by lazy {
        ProgressBar(context).apply { layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER) }
    }

    init {
        visibility = View.GONE
    }

    /** Keeps [config] for the empty view, and shows that view at once when [show] is true. */
    fun setEmptyState(config: StateConfig, show: Boolean) {
        emptyConfig = config
        if (show) showEmptyView()
    }

    /** Keeps [config] for the error view. */
    fun setErrorState(config: StateConfig) {
        errorConfig = config
    }

    fun showLoading() {
        state = ViewState.LOADING
        display(loadingView)
    }

    fun showEmptyView() {
        state = ViewState.EMPTY
        emptyConfig?.let { apply(it, emptyBinding.contentIcon, emptyBinding.contentMessage, emptyBinding.contentButton) }
        display(emptyBinding.root)
    }

    fun showErrorView() {
        state = ViewState.ERROR
        errorConfig?.let { apply(it, errorBinding.contentIcon, errorBinding.contentMessage, errorBinding.contentButton) }
        display(errorBinding.root)
    }

    /** Hides the placeholder so the content beside it shows. */
    fun showContent() {
        state = ViewState.CONTENT
        removeAllViews()
        visibility = View.GONE
    }

    private fun display(view: View) {
        if (view.parent !== this) {
            removeAllViews()
            addView(view)
        }
        visibility = View.VISIBLE
    }

    private fun apply(config: StateConfig, icon: ImageView, message: TextView, button: TextView) {
        icon.setImageResource(config.imageRes)
        message.text = config.message
        button.text = config.buttonText
        button.visibility = if (config.showRetryButton) View.VISIBLE else View.GONE
        button.setOnClickListener { config.retryAction() }
    }
}
