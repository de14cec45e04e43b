/*
 * Builds a report from a chosen reason tag, a description and an optional email, then submits it.
 * Intent extras give the two ids and decide the report type. The tag listeners set selectIndex.
 * Each change to the tag or the description calls updateSubmitEnabled. Submit sends a map body
 * through SubmitFeedbackCoroutine in the view model's scope and shows a failure toast if that
 * coroutine ends exceptionally.
 */
package com.cyvirel.fantasy.ui.set

import android.content.Intent
import android.content.res.Resources
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import com.fantasychat.withai.R
import com.bravonor.shape.widget.ShapeTextView
import com.cyvirel.fantasy.common.BaseFantasyActivity
import com.cyvirel.fantasy.databinding.ActivityReportBinding
import app.ui.base.AppToasts
import feedback.ImageUploadViewModel
import feedback.SubmitFeedbackCoroutine
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import views.ViewUtils

class ReportActivity : BaseFantasyActivity<ActivityReportBinding>() {

    private val viewModel: ImageUploadViewModel by viewModels()
    private var taskId: Int = -1
    private var imageId: Int = -1
    /**
     * Order matters: TagClickListener turns a label's position in this list into the reason id.
     */
    val list by lazy {
        listOf(
            getString(R.string.tag_1),
            getString(R.string.tag_2),
            getString(R.string.tag_3),
            getString(R.string.tag_4),
            getString(R.string.tag_5),
            getString(R.string.tag_6),
            getString(R.string.tag_7),
            getString(R.string.tag_8),
            getString(R.string.tag_9),
        )
    }
    /**
     * -1 means no tag has been chosen yet. Otherwise it holds the reason id from TagClickListener.
     */
    var selectIndex = -1

    fun updateSubmitEnabled() {
        // Submit needs both a chosen tag and a non-empty description. The shadow view shows only
        // while submit is disabled.
        mBinding.submit.isEnabled = selectIndex > -1 && mBinding.content.text.toString().isNotEmpty()
        mBinding.submitShadow.isVisible = !mBinding.submit.isEnabled
    }

    private fun submit() {
        // Guards against submitting with no tag, even if this method is reached while the button
        // is disabled.
        if (selectIndex < 0) {
            return
        }
        // Type 1 means no image_id extra was given (still -1). Type 3 means an image is being
        // reported.
        val type = if (imageId == -1) {
            1
        } else {
            3
        }
        // The reason goes in twice: choosing the third tag gives reason_id 3 and reason_content
        // "3". imageId is sent under task_id and taskId under bot_id.
        val body = mapOf(
            "bot_id" to taskId,
            "reason_content" to selectIndex.toString(),
            "detail" to mBinding.content.text.toString(),
            "type" to type,
            "reason_id" to selectIndex,
            "task_id" to imageId,
            "email" to mBinding.email.text.toString(),
        )
        val failure = {
            AppToasts.showMessage(getString(R.string.report_failure))
        }
        val success = {
            AppToasts.showMessage(getString(R.string.report_success))
            finish()
        }
        // The handler only prints the error. invokeOnCompletion gets a non-null cause when the
        // coroutine fails or is cancelled, and then the failure toast shows. The success callback
        // is handed to SubmitFeedbackCoroutine together with the body.
        viewModel.viewModelScope.launch(CoroutineExceptionHandler { _, e -> e.printStackTrace() }, block = SubmitFeedbackCoroutine(success, body)).invokeOnCompletion {
            if (it != null) failure.invoke()
        }
    }

    override fun initView() {
        ViewUtils.fitStatusBar(mBinding.flLayout)
        // Both extras default to -1 when absent, and -1 is what submit checks to pick the type.
        taskId = intent.getIntExtra("sadsdad", -1)
        imageId = intent.getIntExtra("image_id", -1)
        ViewUtils.setOnClick(mBinding.returnIcon) {
            finish()
        }
        mBinding.content.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Shows the length against 800 and treats a null Editable as 0. The counter does
                // not limit input by itself.
                mBinding.contentNum.text = "${s?.length?:0}/800"
                updateSubmitEnabled()
            }
        })
        mBinding.email.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The email counter does not affect whether submit is enabled.
                mBinding.emailCount.text = "${s?.length?:0}/100"
            }
        })
        ViewUtils.setOnClick(mBinding.feedback) {
            startActivity(Intent(this, OrderReportActivity::class.java).apply {
                putExtras(bundleOf("task_id" to taskId))
            })
        }
        // Sets the starting state, which is disabled because no tag is selected yet.
        updateSubmitEnabled()
        ViewUtils.setOnClick(mBinding.submit) {
            submit()
        }
        mBinding.issueLayout.setAlignByCenter(1)
        val flowLayout = mBinding.issueLayout
        flowLayout.removeAllViews()
        val dp = 8
        // Converts dp to px with rounding. At density 2.0, 8 * 2.0 + 0.5 = 16.5, which truncates
        // to 16 px.
        val px = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
        flowLayout.horizontalSpacing = px
        flowLayout.verticalSpacing = px
        for (i in list) {
            val inflate = LayoutInflater.from(flowLayout.context).inflate(R.layout.adapter_report_tag, null)
            val c = flowLayout.ViewHolder(inflate)
            // Registering every tag view in itemViews lets TagClickListener clear the other tags
            // when one is chosen.
            inflate.findViewById<TextView?>(R.id.report_tag)?.apply {
                flowLayout.itemViews?.add(this)
            }?.text = i
            val shapeTextView = inflate.findViewById<ShapeTextView?>(R.id.report_tag)
            shapeTextView?.also {
                val tagClickListener = TagClickListener(c, this, i, it)
                it.setOnClickListener(ViewUtils.ClickListener(tagClickListener))
            }
            flowLayout.addView(inflate)
        }
    }
}
