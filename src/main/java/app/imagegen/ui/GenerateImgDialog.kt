/*
 * Builds a dialog whose close and cancel controls just dismiss it, while confirm opens
 * CreatorListActivity and then dismisses.
 */
package app.imagegen.ui

import android.content.Intent
import androidx.core.os.bundleOf
import app.ui.base.BaseBindingDialog
import com.cyvirel.fantasy.ui.create.img.CreatorListActivity
import com.cyvirel.fantasy_base.databinding.DialogGenerateImgBinding
import views.ViewUtils

class GenerateImgDialog : BaseBindingDialog<DialogGenerateImgBinding>() {
    override fun initView() {
        binding.closeIcon.setOnClickListener(ViewUtils.ClickListener { dismissAllowingStateLoss() })
        binding.cancelLayout.setOnClickListener(ViewUtils.ClickListener {
            dismissAllowingStateLoss()
        })
        binding.confirmButton.setOnClickListener(ViewUtils.ClickListener {
            startActivity(Intent(context, CreatorListActivity::class.java).apply {
                // The bundle is empty, so the activity gets no extras.
                putExtras(bundleOf())
            })
            // State-loss-tolerant dismissal avoids a crash if the host state is already saved.
            dismissAllowingStateLoss()
        })
    }
}
