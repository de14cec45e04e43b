/*
 * Shows the count of in-progress items in MsgActivity's toolbar. A positive count plays the Lottie
 * animation and shows the number. Zero or a negative count hides both and shows the idle icon
 * instead.
 */
package com.cyvirel.fantasy.ui.chat

import android.view.View

class MsgActivityProgressCollector(private val activity: MsgActivity) : suspend (Int) -> Unit {

    override suspend fun invoke(count: Int) {
        if(count > 0){
            activity.mBinding.lottieProgress.visibility = View.VISIBLE
            activity.mBinding.ivProgressIdle.visibility = View.GONE
            activity.mBinding.lottieProgress.playAnimation()
            activity.mBinding.tvProgressCount.visibility = View.VISIBLE
            activity.mBinding.tvProgressCount.text = count.toString()
        }else{
            activity.mBinding.lottieProgress.visibility = View.GONE
            activity.mBinding.ivProgressIdle.visibility = View.VISIBLE
            activity.mBinding.lottieProgress.pauseAnimation()
            // Resetting to frame zero leaves the hidden animation at its start rather than frozen
            // mid-loop. The text is still updated even though the label is hidden.
            activity.mBinding.lottieProgress.progress = 0f
            activity.mBinding.tvProgressCount.visibility = View.GONE
            activity.mBinding.tvProgressCount.text = count.toString()
        }
    }
}
