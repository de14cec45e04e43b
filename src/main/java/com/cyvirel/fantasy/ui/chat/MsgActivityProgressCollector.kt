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
            activity.mBinding.ivMomentPlay.visibility = View.VISIBLE
            activity.mBinding.ivMomentCard.visibility = View.GONE
            activity.mBinding.ivMomentPlay.playAnimation()
            activity.mBinding.tvMomentCount.visibility = View.VISIBLE
            activity.mBinding.tvMomentCount.text = count.toString()
        }else{
            activity.mBinding.ivMomentPlay.visibility = View.GONE
            activity.mBinding.ivMomentCard.visibility = View.VISIBLE
            activity.mBinding.ivMomentPlay.pauseAnimation()
            // Resetting to frame zero leaves the hidden animation at its start rather than frozen
            // mid-loop. The text is still updated even though the label is hidden.
            activity.mBinding.ivMomentPlay.progress = 0f
            activity.mBinding.tvMomentCount.visibility = View.GONE
            activity.mBinding.tvMomentCount.text = count.toString()
        }
    }
}
