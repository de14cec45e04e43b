/*
 * Routes ValueAnimator updates to one of three handlers chosen by type, casting the untyped target
 * to match, so a target that does not fit its type throws ClassCastException.
 */
package app.chat2

import android.animation.ValueAnimator
import com.cyvirel.fantasy.ui.chat.MsgActivity
import v.AnimatedDrawable
import v.AnimationMode
import x4.ValueAnimationHolder

/**
 * 动画更新事件分发器
 * 根据type参数将动画更新事件分发到对应的处理逻辑
 */
class AnimatorUpdateDispatcher(
    private val target: Any,
    private val type: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            0 -> MsgActivity.onKeyboardAnimationUpdate(target as MsgActivity, animation)
            1 -> {
                // A null mode counts as AUTOMATIC, so only ENABLED redraws the drawable and every
                // other mode reports progress to the listener instead.
                val drawable = target as AnimatedDrawable
                // 根据动画模式分发到不同处理逻辑
                when (drawable.animationMode ?: AnimationMode.AUTOMATIC) {
                    AnimationMode.ENABLED -> drawable.invalidateSelf()
                    else -> drawable.progressListener?.onProgress(drawable.animationState.progress())
                }
            }
            else -> {
                val placeholder = target as ValueAnimationHolder
                // The animator must produce Int values here, or the cast fails.
                placeholder.config.callback?.invoke(animation.animatedValue as Int)
            }
        }
    }
}
