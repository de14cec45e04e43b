/*
 * Binds each generated moment image row by restarting a shrink animation on the fly icon and
 * queuing a crossfading image load into the filter view.
 */
package app.chat2

import android.widget.ImageView
import app.ui.base.RecyclerViewAdapter
import com.cyvirel.fantasy.databinding.AdapterMomentGenerateBinding
import com.cyvirel.fantasy_base.bean.ChatMomentImage
import coil.imageLoader
import coil.request.ImageRequest

class MomentImageBinder : RecyclerViewAdapter<ChatMomentImage, AdapterMomentGenerateBinding>(null) {
    override fun bindItem(holder: BindingViewHolder, item: ChatMomentImage?, binding: AdapterMomentGenerateBinding, position: Int) {
        val fly = binding.ivFly
        // 缩放动画
        fly.apply {
            // Cancelling first stops an animation left over from the holder's previous binding,
            // because holders are reused across items.
            animate().cancel()
            // Scales to 70% over 500 ms, then pulses back and forth while the row is shown.
            animate().scaleX(0.7f).scaleY(0.7f).setDuration(500)
                    .withEndAction { pulse(fly) }
                    .start()
        }

        val context = binding.ivFilter.context
        val request = ImageRequest.Builder(context)
                .data(item?.wholeUrl ?: "")
                .target(binding.ivFilter)
                .crossfade(true)
                .build()
        context.imageLoader.enqueue(request)
    }

    // Scales the icon back to full size over 500 ms, then shrinks it again, and so on.
    private fun pulse(view: ImageView) {
        view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(500).withEndAction {
            view.animate().scaleX(0.7f).scaleY(0.7f).setDuration(500).withEndAction { pulse(view) }.start()
        }.start()
    }
}
