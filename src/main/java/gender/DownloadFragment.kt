/*
 * Lists the user's chat files and lets each row start a download or open the finished file. The
 * fragment plugs an activity-scoped DownloadViewModel and its list, swipe-refresh and empty-state
 * views into BaseLoadFragment, and builds an adapter whose click handler branches on each item's
 * type. DownloadStore holds the shared state: the download directory, the known file names, and
 * the active jobs keyed by item id. Whenever DownloadStore emits on its event channel or an
 * AppInitEvent arrives, the file names are reloaded before the adapter refreshes, so rows match
 * what is on disk.
 */
package gender

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.config.DownloadStore
import app.config.DownloadTask
import app.core.AppContext
import app.init.AppInitEvent
import app.search.ItemActionLambda
import app.ui.base.BaseLoadFragment
import com.fantasychat.withai.R
import com.cyvirel.fantasy.databinding.AdapterFileDownloadBinding
import com.cyvirel.fantasy.ui.HomeActivity
import com.cyvirel.fantasy_base.base.BaseLoadAdapter
import com.cyvirel.fantasy_base.bean.DownFileData
import com.cyvirel.fantasy_base.databinding.FragmentLoadBinding
import com.cyvirel.fantasy_base.ui.ContentStateManager
import event.bus.FlowBus
import image.blur.loadImage
import java.io.File
import ext.getFileName
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.coroutine.AppScope
import kotlinx.coroutines.CoroutineExceptionHandler
import views.setOnClick

class DownloadFragment : BaseLoadFragment<FragmentLoadBinding, DownFileData>() {
    /**
     * Scoped to the activity, so the same view model instance is shared with other fragments of
     * that activity and outlives this fragment's view.
     */
    private val viewModel by activityViewModels<DownloadViewModel>()
    override fun getDataSource() = viewModel
    override fun getEmptyContainer(): ContentStateManager = binding.emptyContainer
    override fun getRecyclerView(): RecyclerView = binding.rv
    override fun getRefreshLayout(): SwipeRefreshLayout = binding.srlRefresh
    /**
     * The layout manager and the file names are set up before super.initView() runs, so the base
     * setup starts with both in place.
     */
    override fun initView() {
        getRecyclerView().layoutManager = LinearLayoutManager(requireContext())
        DownloadStore.loadFileNames()
        super.initView()
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels an unfinished reload when a newer event arrives; both
            // collectors live as long as the fragment view's lifecycleScope.
            DownloadStore.eventChannel.collectLatest {
                DownloadStore.loadFileNames()
                adapter.refresh()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Finishing app initialisation is handled exactly like a download event: reload the
            // names, then refresh the list.
            FlowBus.eventFlow<AppInitEvent>().collectLatest {
                DownloadStore.loadFileNames()
                adapter.refresh()
            }
        }
    }
    /**
     * The empty state gets an action button, while the error state's retry simply reloads the
     * adapter's data.
     */
    override fun showEmptyState() {
        getEmptyContainer().setEmptyState(
            ContentStateManager.StateConfig(
                getString(R.string.no_card),
                R.drawable.empty_no_card,
                getString(R.string.get_now),
                true
            ) { // 空状态的点击逻辑
                // Opens HomeActivity with the extra "position" set to 1.
                val intent = Intent(context, HomeActivity::class.java)
                intent.putExtras(bundleOf("position" to 1))
                startActivity(intent)
            },
            false
        )
        binding.emptyContainer.setErrorState(
            ContentStateManager.StateConfig(
                getString(R.string.no_net_work),
                R.drawable.empty_net,
                getString(R.string.retry),
                false
            ) { adapter.refresh() }
        )
    }
    
    /**
     * Clicks act only for type 1, where a result is ready to download, and type 3, where the file
     * is downloaded and can be opened; every other type ignores the click.
     */
    override fun createAdapter(): BaseLoadAdapter<DownFileData, *> {
        val adapter = DownloadAdapter(DownloadDiffCallback())
        adapter.setOnItemClick { data, pos ->
            data?.apply {
                when (getType()) {
                    1 -> {// 下载按钮: 任务请求成功的是1需要下载的消息
                        // activeJobs maps item id to its running download job, so a second click
                        // on a row that is still downloading does not start another job.
                        val activeJobs = DownloadStore.activeJobs
                        val sId = id
                        val sUrl = resultUrl
                        // Nothing happens if resultUrl is empty, or if getFileName() derives an empty file
                        // name from it.
                        if (sUrl.isNotEmpty()) {
                            val fileName =
                                sUrl.getFileName()
                            if (fileName.isNotEmpty()) {
                                val isActive =
                                    DownloadStore.isDownloadActive(sId)
                                if (isActive) {
                                    activeJobs[sId]
                                } else {
                                    val targetFile =
                                        File(DownloadStore.getDownloadDir(), fileName)
                                    // 检查最终文件是否存在
                                    val finished = targetFile.exists() && targetFile.length() > 0
                                    if (!finished) {
                                        // For example, a target of ".../a.mp4" gives
                                        // ".../a.mp4.temp"; both the temp path and the target file
                                        // are passed to downloadFile.
                                        val tempFilePath = "${targetFile.absolutePath}.temp"
                                        // The job is launched in AppScope rather than the
                                        // fragment's lifecycleScope.
                                        val job = AppScope.launch(CoroutineExceptionHandler { _, e -> e.printStackTrace() }) {
                                            DownloadTask(
                                                tempFilePath,
                                                targetFile,
                                                resultUrl
                                            ).download()
                                        }
                                        // The job is recorded before the completion handler is
                                        // attached. If the job has already finished by then,
                                        // invokeOnCompletion runs the ItemActionLambda at once.
                                        activeJobs[id] = job
                                        job.invokeOnCompletion(
                                            ItemActionLambda(
                                                id,
                                                job
                                            )
                                        )
                                        job.invokeOnCompletion { DownloadStore.eventChannel.tryEmit(id) }
                                    }
                                }
                            }
                        }

                    }

                    3 -> { // 文件下载完成,打开文件
                        // requireContext() throws if the fragment is no longer attached; it is
                        // used here only to look up the toast text.
                        val context = requireContext()
                        val sUrl = resultUrl
                        val fileName = sUrl.getFileName()
                        val downloadDir = DownloadStore.getDownloadDir()
                        // Matching is by exact name. The file in
                        // listFiles() whose name equals fileName and does not end in
                        // ".temp" is used; a missing directory gives null and shows the failure
                        // toast.
                        val targetFile = // 检测文件存在条件：文件名与目标文件名相同,且不是临时文件
                            if (downloadDir.exists() && downloadDir.isDirectory) {
                                downloadDir.listFiles()?.firstOrNull  {
                                    it.name == fileName
                                            && !it.name.endsWith(".temp") // 必须再一次检测,不检测的话,那边还在生成临时文件,用户这边进行了文件打开操作
                                }
                            } else null
                        if (targetFile != null && targetFile.exists()) {
                            // The authority must match a FileProvider declared in the manifest.
                            // getUriForFile throws IllegalArgumentException for a file outside
                            // that provider's configured paths.
                            val authority = "${AppContext.get().packageName}.fileprovider"
                            val uri: Uri = FileProvider.getUriForFile(
                                AppContext.get(),
                                authority,
                                targetFile
                            )
                            // 创建打开文件的Intent
                            val intent = Intent(Intent.ACTION_VIEW).apply {
                                val extension =
                                    MimeTypeMap.getFileExtensionFromUrl(targetFile.name)
                                val mimeType = MimeTypeMap.getSingleton()
                                    .getMimeTypeFromExtension(extension.lowercase())
                                setDataAndType(uri, mimeType ?: "*/*")
                                // The read grant lets the receiving app read the content URI.
                                // NEW_TASK is required because the activity is started from the
                                // application context, not from an Activity.
                                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                            // If no installed app handles this MIME type, startActivity throws
                            // ActivityNotFoundException, and the same failure toast shown for a
                            // missing file is used.
                            try {
                                AppContext.get().startActivity(intent)
                            } catch (e: ActivityNotFoundException) {
                                Toast.makeText(AppContext.get(), context
                                    .getString(R.string.open_file_filed), Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            Toast.makeText(AppContext.get(), context
                                .getString(R.string.open_file_filed), Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }

        }
        return adapter
    }
    inner class DownloadAdapter(callback: DiffUtil.ItemCallback<DownFileData>) :
        BaseLoadAdapter<DownFileData, AdapterFileDownloadBinding>(callback) {
        /**
         * Each bind sets the avatar, the name with the chat-file suffix, a fresh click listener,
         * and the status views chosen by type.
         */
        override fun bindViewWithHolderDetails( // 绑定视图
            holder: BindingViewHolder,
            item: DownFileData?,
            binding: AdapterFileDownloadBinding,
            position: Int
        ) {
            item?.apply {
                binding.filterImage.loadImage(avatar.substringBefore("?"))
                binding.name.text = roleName + AppContext.get().getString(R.string.chat_file)
                // A new DownloadItemClick is built on every bind with the current item and
                // position, so a recycled row never keeps a stale item.
                val clickListener =
                    DownloadItemClick(this, binding, this@DownloadAdapter, position)
                binding.root.setOnClick(clickListener)
                    // Type 0 shows the generating icon and hides the download button. Type -1
                    // shows the failed icon with an unselected button, 1 shows the success icon
                    // with a selected button, and 2 shows the loading icon. Type 3, and any value
                    // not listed, shows the finished icon and the "open" text.
                    when (getType()) {
                        0 -> {
                            binding.state.setImageResource(R.drawable.download_generate)
                            binding.download.visibility = View.GONE
                            binding.loading.visibility = View.VISIBLE
                            binding.desc.text = AppContext.get().getString(R.string.app_download)
                        }

                        -1 -> {
                            binding.state.setImageResource(R.drawable.download_failed)
                            binding.download.isSelected = false
                            binding.download.visibility = View.VISIBLE
                            binding.loading.visibility = View.VISIBLE
                            binding.tag.isSelected = false
                            binding.tag.visibility = View.VISIBLE
                            binding.desc.text = AppContext.get().getString(R.string.app_download)
                        }

                        1 -> {
                            binding.state.setImageResource(R.drawable.download_success)
                            binding.loading.visibility = View.GONE
                            binding.download.isSelected = true
                            binding.download.visibility = View.VISIBLE
                            binding.tag.isSelected = true
                            binding.tag.visibility = View.VISIBLE
                            binding.desc.text = AppContext.get().getString(R.string.app_download)
                        }

                        2 -> {
                            binding.state.setImageResource(R.drawable.download_load)
                            binding.download.visibility = View.GONE
                            binding.loading.visibility = View.VISIBLE
                            binding.desc.text = AppContext.get().getString(R.string.app_download)
                        }

                        3 -> {
                            binding.state.setImageResource(R.drawable.download_success2)
                            binding.download.isSelected = true
                            binding.download.visibility = View.VISIBLE
                            binding.loading.visibility = View.GONE
                            binding.tag.visibility = View.GONE
                            binding.desc.text = AppContext.get().getString(R.string.app_open)
                        }
                        else -> {
                            binding.state.setImageResource(R.drawable.download_success2)
                            binding.download.isSelected = true
                            binding.loading.visibility = View.GONE
                            binding.tag.visibility = View.GONE
                            binding.desc.text = AppContext.get().getString(R.string.app_open)
                        }
                }
            }
        }

    }
}
