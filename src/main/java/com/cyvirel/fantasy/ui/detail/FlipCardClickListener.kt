/*
 * Flips a preview card between its chat view and its filter image with a two-stage Y-axis
 * rotation. On each click, ivFilter's visibility decides which face is showing and the flip icon
 * is swapped at once. The container turns from 0 to 90 degrees, the faces swap while it is
 * edge-on, and it then turns from -90 to 0.
 */
package com.cyvirel.fantasy.ui.detail

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import com.fantasychat.withai.R

class FlipCardClickListener(
    private val adapter: MomentCardPreviewActivity.PreviewAdapter,
    private val holder: MomentCardPreviewActivity.PreviewAdapter.PreviewViewHolder
) :
    ((View) -> Unit) {
    override fun invoke(v: View) {
        val binding = holder.binding
        val fromView: View
        val toView: View

        // A GONE filter image means the chat face is showing, so the flip goes to the filter.
        if (binding.ivFilter.visibility == View.GONE) {
            fromView = binding.flChat
            toView = binding.ivFilter
            binding.ivFlip.setImageResource(R.drawable.ic_moment_chat)
        } else {
            fromView = binding.ivFilter
            toView = binding.flChat
            binding.ivFlip.setImageResource(R.drawable.ic_moment_card)
        }
        // Each half lasts 250 ms with linear timing, so a full flip takes 500 ms.
        val animator1 =
            ObjectAnimator.ofFloat(binding.flContainer, "rotationY", 0f, 90f).apply {
                duration = 250
                interpolator = LinearInterpolator()
            }
        val animator2 =
            ObjectAnimator.ofFloat(binding.flContainer, "rotationY", -90f, 0f).apply {
                duration = 250
                interpolator = LinearInterpolator()
            }
        animator1.addListener(object : AnimatorListenerAdapter() {
            // The swap waits until the container is edge-on, at 90 degrees, so neither face is
            // seen switching.
            override fun onAnimationEnd(animation: Animator) {
                fromView.visibility = View.GONE
                toView.visibility = View.VISIBLE
                animator2.start()
            }
        })
        animator1.start()
    }
}
