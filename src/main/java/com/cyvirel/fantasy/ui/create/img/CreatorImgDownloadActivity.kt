/*
 * Shows the images of one generation task in a two-column grid, lets the user mark images for
 * saving, and opens the creator and report screens. On start it reads the task from the intent
 * extras, shows a loading state and launches downloadRequest with the task id. Each taskDetails
 * emission switches the state layout between empty and content and refills the adapter. Each
 * downloadEvent emission leads to download(), either directly or after the storage permission is
 * granted. Selection lives on each DownloadedImage in the adapter, and download() reads it back
 * from there.
 */
package com.cyvirel.fantasy.ui.create.img

import android.Manifest
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.base.RecyclerViewAdapter
import com.fantasychat.withai.R
import com.cyvirel.fantasy.common.BaseFantasyActivity
import com.cyvirel.fantasy.databinding.ActivityImgCreatorDownloadBinding
import com.cyvirel.fantasy.databinding.AdapterImgCreatorDownloadBinding
import com.cyvirel.fantasy.ui.set.ReportActivity
import com.cyvirel.fantasy_base.bean.DownloadedImage
import com.cyvirel.fantasy_base.bean.ImageGenerationTask
import com.cyvirel.fantasy_base.ui.ContentStateManager
import app.dialog.GridSpacingDecoration
import views.ViewUtils
import views.setOnClick
import image.blur.loadImage
import app.imagegen.ui.CreatorImgDownloadViewModel
import app.imagegen.ui.ImgDownloadRequestCoroutine
import app.imagegen.ui.downloadImages
import app.imagegen.ui.emitDownloadState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class CreatorImgDownloadActivity :
    BaseFantasyActivity<ActivityImgCreatorDownloadBinding>() {

    val viewModel: CreatorImgDownloadViewModel by viewModels()
    val adapter: ImgAdapter by lazy { ImgAdapter() }

    private fun download() {
        val select = ArrayList<DownloadedImage>()
        // Iterates over a toList() copy of the adapter items, so the loop reads a fixed snapshot.
        // If nothing is selected, an empty list is passed on.
        for (datum in adapter.items.toList()) {
            if (datum.isSelected) select.add(datum)
        }
        // Runs in the view model's scope rather than lifecycleScope, with the activity passed as
        // the second argument.
        viewModel.viewModelScope.launch {
            viewModel.downloadImages(select, this@CreatorImgDownloadActivity)
        }
    }

    override fun initView() {
        // Null when the extra is absent. Later code then falls back to task id 0 and to an empty
        // bundle for the creator.
        val task = intent.extras?.getParcelable<ImageGenerationTask>("asdasd")
        ViewUtils.fitStatusBar(mBinding.flLayout)
        mBinding.ivReturn.setOnClick {
            finish()
        }
        mBinding.tvEdit.setOnClick {
            // With a task, the creator receives it under "task". Without one, it receives an empty
            // bundle.
            if (task != null) {
                val intent = Intent(this, CreatorImgActivity::class.java)
                intent.putExtras(bundleOf("task" to task))
                startActivity(intent)
            } else {
                val intent = Intent(this, CreatorImgActivity::class.java)
                intent.putExtras(bundleOf())
                startActivity(intent)
            }
        }
        mBinding.tvDownload.setOnClick {
            viewModel.viewModelScope.launch {
                viewModel.emitDownloadState()
            }
        }

        mBinding.emptyContainer.showLoading()
        // A missing task sends task_id 0.
        val map = mapOf("task_id" to (task?.taskId ?: 0))
        viewModel.viewModelScope.launch {
            ImgDownloadRequestCoroutine(map, viewModel).run()
        }.invokeOnCompletion {
            // Runs when the request coroutine ends, whether by success, exception or cancellation.
            // The argument is null on success and otherwise the cause.
            viewModel.onRequestCompleted(it)
        }
        // Two columns. The spacing below adds 0.5 before toInt() to round to the nearest pixel,
        // e.g. at density 2.75, 7 dp gives 19.25 + 0.5 = 19.75, which becomes 19 px, and 6 dp
        // gives 16.5 + 0.5 = 17 px.
        mBinding.rv.layoutManager = GridLayoutManager(this@CreatorImgDownloadActivity, 2)
        // Spacing converted from dp to px
        mBinding.rv.addItemDecoration(
            GridSpacingDecoration(
                (7 * Resources.getSystem().displayMetrics.density + 0.5f).toInt(),
                (6 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
            )
        )
        mBinding.rv.adapter = adapter
        // Only the report icon triggers this. The report screen receives the activity's task id (0
        // when absent) under "sadsdad", not data from the clicked image.
        adapter.onImageClick = { item, _ ->
            if (item != null) {
                val taskId = task?.taskId ?: 0
                val intent = Intent(this, ReportActivity::class.java)
                intent.putExtras(bundleOf("sadsdad" to taskId))
                startActivity(intent)
            }
        }
        // The empty state's button opens the creator with an empty bundle.
        mBinding.emptyContainer.setEmptyState(
            ContentStateManager.StateConfig(
                getString(R.string.no_rank),
                R.drawable.empty_message,
                getString(R.string.get_started),
                true
            ) {
                val intent = Intent(
                    this,
                    CreatorImgActivity::class.java
                )
                intent.putExtras(bundleOf())
                startActivity(intent)
            }, false
        )
        mBinding.emptyContainer.setErrorState(
            ContentStateManager.StateConfig(
                getString(R.string.no_net_work),
                R.drawable.empty_net,
                getString(R.string.retry),
                false
            ) {
            }
        )

        lifecycleScope.launch {
            viewModel.requests.collectLatest {
                val stateLayout = mBinding.emptyContainer
                if (it.awsResult.isEmpty()) {
                    // The empty view is shown only on a change into EMPTY, while the content view
                    // is re-shown on every non-empty emission.
                    if (stateLayout.state != ContentStateManager.ViewState.EMPTY) {
                        stateLayout.state = ContentStateManager.ViewState.EMPTY
                        stateLayout.showEmptyView()
                    }
                } else {
                    stateLayout.state = ContentStateManager.ViewState.CONTENT
                    stateLayout.showContent()
                }
                // Each URL becomes a new DownloadedImage, so selection flags from an earlier list
                // are not carried over.
                val data = it.awsResult.map { url ->
                    DownloadedImage(url)
                }
                adapter.setItems(data)
            }
        }
        lifecycleScope.launch {
            viewModel.results.collectLatest {
                // Writing to shared storage needs the permission only before Android 10
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    download()
                } else {
                    // download() then runs from the launcher callback only if permission is
                    // granted. A denial does nothing.
                    launcher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            }
        }
    }

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity is started, as registerForActivityResult requires.
     */
    private val launcher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {
        if (it) {
            download()
        }
    }

    companion object {
        /**
         * The storage permission answer for a download: download() runs only when it was granted.
         */
        fun onPermissionResult(activity: CreatorImgDownloadActivity, granted: Boolean) {
            if (granted) activity.download()
        }
    }

    class ImgAdapter : RecyclerViewAdapter<DownloadedImage, AdapterImgCreatorDownloadBinding>(null) {

        /**
         * Receives the item and its bound position. It is invoked only from the report icon.
         */
        var onImageClick: ((DownloadedImage?, Int) -> Unit)? = null

        override fun bindItem(
            holder: RecyclerViewAdapter.BindingViewHolder,
            item: DownloadedImage?,
            binding: AdapterImgCreatorDownloadBinding,
            position: Int
        ) {
            if (item != null) {
                binding.imageView.loadImage(item.image, R.drawable.ic_card_holder)
                // The marker mirrors the item's isSelected flag on every bind.
                if (item.isSelected) {
                    binding.selectLayout.visibility = View.VISIBLE
                } else {
                    binding.selectLayout.visibility = View.GONE
                }
                binding.reportText.setOnClickListener(ViewUtils.ClickListener {
                    onImageClick?.invoke(item, position)
                })
                binding.root.setOnClickListener(ViewUtils.ClickListener {
                    // Toggles the flag on the shared item object that download() later filters on.
                    // Rebinding this row updates its marker.
                    item.isSelected = !item.isSelected
                    notifyItemChanged(position)
                })
            }
        }
    }
}
