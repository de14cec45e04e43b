/*
 * A dialog showing a text message with one or two buttons, all driven by an immutable
 * DialogConfiguration. Builder collects the content and buttons, and onCreate applies them to a
 * lazily inflated binding. Clicks go to NegativeButtonClick or PositiveButtonClick, which read the
 * configuration at click time, run the chosen listener and then dismiss. The dismiss override then
 * calls the optional dismissListener.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Spanned
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import views.ViewUtils
import com.fantasychat.withai.R
import com.cyvirel.fantasy_base.databinding.DialogCommonBinding

class CommonDialog(
    context: Context,
    val config: DialogConfiguration
) : Dialog(context, R.style.Theme_Fantasy_DialogTheme) {

    /**
     * Inflated on first access. The throwaway FrameLayout only supplies layout params, because
     * attachToParent is false.
     */
    val bindingLazy = lazy { DialogCommonBinding.inflate(layoutInflater, FrameLayout(context), false) }
    val binding: DialogCommonBinding
        get() = bindingLazy.value

    class Builder(
        val context: Context
    ) {
        var content: String = ""
        /**
         * Starts as a DualButton with cancel and confirm labels and no listeners. So the
         * SingleButton branches below are reached only if the caller assigns buttons directly.
         */
        var buttons: ButtonConfiguration = ButtonConfiguration.DualButton(
            negativeButton = DialogButton(context.getString(R.string.cancel), null),
            positiveButton = DialogButton(context.getString(R.string.confirm), null)
        )
        /**
         * Both flags are fixed at true, so every dialog built from a Builder can be cancelled by
         * back and by touching outside.
         */
        val cancelable: Boolean = true
        val cancelableOnTouchOutside: Boolean = true
        fun setCancelButton(listener: ((Dialog)->Unit)? = null) {
            setNegativeButton(context.getString(R.string.cancel), listener)
        }
        fun setPositiveButton(
            text: CharSequence = context.getString(R.string.confirm),
            listener: ((Dialog)->Unit)? = null,
        ) {
            // In DualButton mode only the positive slot changes. In SingleButton mode the single
            // button is replaced outright.
            buttons = DialogButton(text, listener).let {
                when(buttons) {
                    is ButtonConfiguration.DualButton -> (buttons as ButtonConfiguration.DualButton).copy(positiveButton = it)
                    is ButtonConfiguration.SingleButton -> ButtonConfiguration.SingleButton(it)
                }
            }
        }

        fun setNegativeButton(
            text: CharSequence,
            listener: ((Dialog)->Unit)? = null,
        ) {
            // A SingleButton is promoted to two buttons with its button kept as the positive one.
            // For example, SingleButton(OK) plus setNegativeButton("No") gives DualButton(No, OK).
            buttons = DialogButton(text, listener).let {
                when(buttons) {
                    is ButtonConfiguration.DualButton -> (buttons as ButtonConfiguration.DualButton).copy(negativeButton = it)
                    is ButtonConfiguration.SingleButton -> ButtonConfiguration.DualButton(it, (buttons as ButtonConfiguration.SingleButton).button)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setCanceledOnTouchOutside(config.isCancelableOnTouchOutside)
        setCancelable(config.isCancelable)
        binding.apply {
            // Only PlainText is written to contentMessage. RichText leaves the view's text as
            // inflated.
            if (config.content is TextContent.PlainText) {
                // The smart cast to PlainText compiles because config and content are both vals.
                contentMessage.text = config.content.text
            }
            when (val button = config.buttonConfiguration) {
                is ButtonConfiguration.DualButton -> {
                    cancelLayout.visibility = View.VISIBLE
                    cancelText.text = button.negativeButton.text
                    confirmButton.text = button.positiveButton.text
                }
                is ButtonConfiguration.SingleButton -> {
                    // GONE also removes the cancel area from layout, so only the confirm button
                    // takes space.
                    cancelLayout.visibility = View.GONE
                    confirmButton.text = button.button.text
                }
            }
            // Both handlers dismiss after their listener runs, so listeners never need to close
            // the dialog themselves.
            cancelLayout.setOnClickListener(ViewUtils.ClickListener(NegativeButtonClick(this@CommonDialog)))
            confirmButton.setOnClickListener(ViewUtils.ClickListener(PositiveButtonClick(this@CommonDialog)))
        }
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, once the window exists, so the dialog spans the full width and is only
        // as tall as its content.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }


    override fun dismiss() {
        super.dismiss()
        // Runs after the base dismissal on every call to this override, including the ones made by
        // the button handlers.
        config.dismissListener?.invoke()
    }

    data class DialogConfiguration(
        val content: TextContent,
        val buttonConfiguration: ButtonConfiguration,
        val isCancelable: Boolean,
        val isCancelableOnTouchOutside: Boolean,
        val dismissListener: (() -> Unit)? = null,
    )

    sealed class TextContent {
        data class PlainText(val text: String) : TextContent()
        data class RichText(val spannableText: Spanned? = null) : TextContent()
    }

    sealed class ButtonConfiguration {
        data class DualButton(
            val negativeButton: DialogButton,
            val positiveButton: DialogButton,
        ) : ButtonConfiguration()

        data class SingleButton(
            val button: DialogButton
        ) : ButtonConfiguration()
    }

    /**
     * The listener receives the dialog. A null listener means the click only dismisses.
     */
    data class DialogButton(
        val text: CharSequence,
        val clickListener: ((Dialog) -> Unit)?
    )
}
