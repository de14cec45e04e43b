/*
 * Switches between an animated progress view with a numeric label and a static placeholder. A
 * positive value shows the animation and label, and zero or a negative value shows the
 * placeholder; only one of the two is ever visible.
 */
package com.cyvirel.fantasy.ui.chat

import android.view.View

class ProgressIndicatorUpdater(private val activity: MsgActivity) {
    fun update(value: Int) {
        if (value > 0) {
            activity.mBinding.ivMomentPlay.visibility = View.VISIBLE
            activity.mBinding.ivMomentCard.visibility = View.GONE
            activity.mBinding.ivMomentPlay.playAnimation()
            activity.mBinding.tvMomentCount.visibility = View.VISIBLE
            activity.mBinding.tvMomentCount.setText(value.toString())
        } else {
            // For zero or negative values, the animation is hidden and its progress set back to
            // 0.0. The label text is still updated even though the label is hidden.
            activity.mBinding.ivMomentPlay.visibility = View.GONE
            activity.mBinding.ivMomentCard.visibility = View.VISIBLE
            val animation = activity.mBinding.ivMomentPlay
            animation.pauseAnimation()
            activity.mBinding.ivMomentPlay.setProgress(0.0f)
            activity.mBinding.tvMomentCount.visibility = View.GONE
            activity.mBinding.tvMomentCount.setText(value.toString())
        }
    }
}
