/*
 * Screen for a report form with a number field, a content field, an email field and up to four
 * picked images. Tapping the add tile goes through ImagePickClickListener, and a granted
 * permission opens the system content picker. Each picked image is appended to viewModel.images,
 * whose observer refreshes the image grid. The submit button follows viewModel.enabled and a
 * non-empty number field, and sends all inputs plus success and failure actions to
 * viewModel.submitData.
 */
package com.cyvirel.fantasy.ui.set

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.cyvirel.fantasy.common.BaseFantasyActivity
import com.cyvirel.fantasy.databinding.ActivityFeedBackBinding
import com.cyvirel.fantasy.databinding.AdapterItemOrderBinding
import com.cyvirel.fantasy.databinding.AdapterOrderImageAddBinding
import feedback.ImageUploadViewModel
import kotlin.math.min
import views.ViewUtils

class OrderReportActivity : BaseFantasyActivity<ActivityFeedBackBinding>() {
    /**
     * Replaced in initView by the intent extra, which defaults to 0 when absent.
     */
    private var taskId = -1
    val viewModel: ImageUploadViewModel by viewModels()
    val concatAdapter = ConcatAdapter()
    val addAdapter by lazy { AddImageAdapter() }
    private val imageAdapter by lazy { ImageListAdapter() }
    /**
     * Opens the image picker only when permission is granted; a denial does nothing.
     */
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        // 权限结果处理
        if (granted) {
            // 权限通过处理逻辑
            launcher.launch("image/*")
        }
    }
    /**
     * GetContent yields null when the user backs out, so the uri?.also block skips that case.
     */
    val launcher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        uri?.also {
            val text = mBinding.number.text.toString()
            val images = viewModel.images
            // A missing list is replaced by a new one; the same list is then mutated and assigned
            // back so observers of images are notified.
            val list = images.value ?: mutableListOf()
            list.add(it)
            images.value = list
            // Re-sends the current number text to onInputChanged after the image list changes.
            viewModel.onInputChanged(text)
            // The add tile is removed once four images exist: after the third pick the size is 3
            // and the tile stays, after the fourth it is 4 and the tile goes.
            if ((viewModel.images.value?.size ?: 0) >= 4) {
            // 达到上限后， 移除addAdapter
                concatAdapter.removeAdapter(addAdapter)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        ViewUtils.fitStatusBar(mBinding.flLayout)
        taskId = intent.getIntExtra("task_id", 0)
        // Setup RecyclerView
        concatAdapter.addAdapter(addAdapter)
        concatAdapter.addAdapter(imageAdapter)
        // Five columns hold the add tile plus the four-image maximum in one row.
        mBinding.rv.layoutManager = GridLayoutManager(this, 5)
        mBinding.rv.adapter = concatAdapter
        // Return button
        ViewUtils.setOnClick(mBinding.ivReturn) {
            finish()
        }
        // input: number
        mBinding.number.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.onInputChanged("$s")
            }

        })
        // input: content
        mBinding.content.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Shows the current length against 800, e.g. 12 characters gives "12/800", and a
                // null Editable gives "0/800".
                val text = ((s?.length ?: 0)).toString() + "/800"
                mBinding.contentNum.text = text
            }

        })
        // input: Email
        mBinding.email.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val text = ((s?.length ?: 0)).toString() + "/100"
                mBinding.mailNum.text = text
            }

        })
        // submit Button
        mBinding.tvSubmit.isEnabled = false
        mBinding.submitShadow.visibility = View.VISIBLE
        viewModel.enabled.observe(this) {
            // The number text is read only when enabled emits, so both conditions must hold at
            // that moment.
            mBinding.tvSubmit.isEnabled = it && (mBinding.number.text?.isNotEmpty() == true)
            mBinding.submitShadow.visibility = if (mBinding.tvSubmit.isEnabled) View.GONE else View.VISIBLE
        }
        ViewUtils.setOnClick(mBinding.tvSubmit) {
            // Both result actions receive this activity.
            viewModel.submitData(
                taskId, mBinding.number.text.toString(), mBinding.content.text.toString(),
                mBinding.email.text.toString(), ReportSuccessAction(this), ReportFailureAction(this)
            )
        }
        viewModel.images.observe(this) {
            // The list is mutated in place, so there is no old copy to diff against and the whole
            // grid is rebound.
            imageAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Fixed single-item adapter for the add tile.
     */
    inner class AddImageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return AddImageViewHolder(parent)
        }

        override fun getItemCount(): Int {
            return 1
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as AddImageViewHolder).binding.root.setOnClickListener(
                ViewUtils.ClickListener(ImagePickClickListener(this@OrderReportActivity))
            )
        }

        /**
         * The private constructor means holders are always built through the inflating
         * constructor.
         */
        inner class AddImageViewHolder private constructor(val binding: AdapterOrderImageAddBinding)
            : RecyclerView.ViewHolder(binding.root) {
            constructor(parent: ViewGroup) : this(
                AdapterOrderImageAddBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }

    inner class ImageListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ImageItemViewHolder(parent)
        }

        override fun getItemCount(): Int {
            // Shows at most four images even if the list holds more.
            return min(viewModel.images.value?.size ?: 0, 4)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // position indexes the live list directly; when images is null the fallback list is
            // empty.
            val images = viewModel.images.value ?: mutableListOf()
            (holder as ImageItemViewHolder).binding.apply {
                this.imageView.load(images[position])
                // The remove listener keeps the position from bind time, so it stays correct
                // because every images change rebinds the whole grid.
                this.removeIcon.setOnClickListener(
                    ViewUtils.ClickListener(RemoveImageClickListener(this@OrderReportActivity, position))
                )
            }
        }

        inner class ImageItemViewHolder private constructor(val binding: AdapterItemOrderBinding): RecyclerView.ViewHolder(binding.root) {
            constructor(parent: ViewGroup) : this(
                AdapterItemOrderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }
}
