/*
 * Builds a dialog whose close and cancel controls just dismiss it, while confirm opens
 * CreatorListActivity and then dismisses.
 */
package app.imagegen.ui

import android.content.Intent
import androidx.core.os.bundleOf
import app.ui.base.BaseBindingDialog
import click.ViewClicks
import com.cyvirel.fantasy.ui.create.img.CreatorListActivity
import com.cyvirel.fantasy_base.databinding.DialogGenerateImgBinding

class GenerateImgDialog : BaseBindingDialog<DialogGenerateImgBinding>() {
    override fun bindListeners() {
        binding.closeIcon.setOnClickListener(ViewClicks.ClickListener { dismissAllowingStateLoss() })
        binding.cancelLayout.setOnClickListener(ViewClicks.ClickListener {
            dismissAllowingStateLoss()
        })
        binding.confirmButton.setOnClickListener(ViewClicks.ClickListener {
            startActivity(Intent(context, CreatorListActivity::class.java).apply {
                // The bundle is empty, so the activity gets no extras.
                putExtras(bundleOf())
            })
            // State-loss-tolerant dismissal avoids a crash if the host state is already saved.
            dismissAllowingStateLoss()
        })
    }
}
