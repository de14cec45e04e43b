/*
 * Shows a dialog with a horizontal strip of recommended characters. Cancel only closes it, confirm
 * also finishes the host activity, and tapping a character opens its detail screen. The view model
 * is shared with the activity; when none exists yet, it is built by ChatViewModelInitializer2 with
 * the bot id looked up from this dialog. Recommendations arrive through a callback and go to the
 * nested adapter, which shows each character's blurred background and name.
 */
package app.chat2

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseBindingDialog
import app.ui.base.RecyclerViewAdapter
import image.blur.loadBlurred
import views.ViewUtils
import com.cyvirel.fantasy.databinding.AdapterChatRecommendBinding
import com.cyvirel.fantasy.databinding.DialogMsgRecommendBinding
import com.cyvirel.fantasy.ui.chat.MsgViewModel
import com.cyvirel.fantasy.ui.detail.CharacterDetailActivity
import com.cyvirel.fantasy_base.bean.CharacterBean
import java.util.ArrayList

// 显示聊天推荐
class ChatRecommendDialog : BaseBindingDialog<DialogMsgRecommendBinding>() {

    companion object {
        var sIsVisible: Boolean = false
    }

    /**
     * activityViewModels reuses the activity's existing MsgViewModel, so the factory runs only
     * when none has been created yet.
     */
    private val viewModel by activityViewModels<MsgViewModel>(
        factoryProducer = {
            viewModelFactory {
                addInitializer(MsgViewModel::class, ChatViewModelInitializer2(this@ChatRecommendDialog))
            }
        }
    )
    private val adapter by lazy { RecommendAdapter() }

    override fun initView() {
        binding.cancel.setOnClickListener(ViewUtils.ClickListener {
            dismissAllowingStateLoss()
        })
        binding.confirm.setOnClickListener(ViewUtils.ClickListener {
            // The activity is finished before the dialog is dismissed, so confirming closes the
            // chat screen as well.
            requireActivity().finish()
            dismissAllowingStateLoss()
        })
        val roleList = ArrayList<CharacterBean>()
        // A one-span GridLayoutManager with horizontal orientation lays all items out in a single
        // row that scrolls sideways.
        binding.recyclerView.layoutManager = GridLayoutManager(requireActivity(), 1, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter
        adapter.onItemClickListener = { item, _ ->
            CharacterDetailActivity.start(requireActivity(), item!!.id)
            dismissAllowingStateLoss()
        }
        // Each callback appends to roleList and passes the whole accumulated list, so repeated
        // deliveries add up instead of replacing earlier ones.
        viewModel.fetchRecommendations {
            roleList.addAll(it)
            adapter.setItems(roleList)
        }
    }

    class RecommendAdapter : RecyclerViewAdapter<CharacterBean, AdapterChatRecommendBinding>(null) {

        override fun bindItem(
            holder: RecyclerViewAdapter.BindingViewHolder,
            item: CharacterBean?,
            viewBinding: AdapterChatRecommendBinding,
            position: Int
        ) {
            // A null item leaves the row's views as they were.
            item?.let {
                viewBinding.filterImage.loadBlurred(
                    item.backgroundImg,
                    set = PlaceholderImageConfigurer
                )
                viewBinding.name.text = item.name
            }
        }
    }
}
