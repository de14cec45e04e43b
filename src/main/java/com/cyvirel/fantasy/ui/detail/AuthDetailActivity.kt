/*
 * Shows a header built from viewModel.creator above a paged list from characterFlow, in one
 * two-column grid through a ConcatAdapter. initView copies the id extra into the view model and
 * wires the adapters, pull-to-refresh and empty state. It then starts collectors: paging data goes
 * into adapter, and each creator value replaces the header's single item. Pulling to refresh calls
 * adapter.refresh, and the pages-updated listener ends the spinner.
 */
package com.cyvirel.fantasy.ui.detail

import android.content.Intent
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import kotlinx.coroutines.flow.collectLatest

import app.core.AppContext
import character.detail.AuthHeadAdapter
import character.detail.AuthViewModel
import character.detail.CharacterAdapter
import com.fantasychat.withai.R
import com.cyvirel.fantasy.common.BaseFantasyActivity
import com.cyvirel.fantasy.databinding.ActivityAuthBinding
import com.cyvirel.fantasy.ui.create.img.CreatorImgActivity
import com.cyvirel.fantasy_base.base.BaseLoadAdapter
import com.cyvirel.fantasy_base.ui.ContentStateManager
import app.coroutine.CoroutineLauncher
import app.coroutine.launchSafely
import views.ViewUtils

class AuthDetailActivity : BaseFantasyActivity<ActivityAuthBinding>() {
    /**
     * With isolated view types off, the concat adapter reports each child's own view type
     * unchanged, which the span lookup below depends on.
     */
    private val concatAdapter = ConcatAdapter(
        ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build()
    )
    var name = ""
    private val headAdapter by lazy {
        AuthHeadAdapter()
    }
    private val adapter by lazy {
        CharacterAdapter()
    }
    private val viewModel by viewModels<AuthViewModel>()
    override fun initView() {
        ViewUtils.fitStatusBar(mBinding.flLayout)
        // A missing extra gives userId 0.
        viewModel.userId = intent.getIntExtra("id", 0)
        ViewUtils.setOnClick(mBinding.ivReturn) {
            finish()
        }
        // The header is added first, so it occupies position 0.
        concatAdapter.addAdapter(headAdapter)
        concatAdapter.addAdapter(adapter)
        mBinding.recyclerView.setLayoutManager(GridLayoutManager(this, 2))
        mBinding.recyclerView.adapter = concatAdapter
        mBinding.srlRefresh.setColorSchemeColors(AppContext.get().getColor(R.color.color_010101))
        mBinding.srlRefresh.setOnRefreshListener(this::refreshAdapter)

        ((mBinding.recyclerView.layoutManager) as GridLayoutManager).spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                // Positions here are concat-adapter positions. Every other type gets 1 of 2 spans,
                // including the fallback used when no adapter is set, so such items take half a
                // row.
                override fun getSpanSize(position: Int): Int {
                    val type = (mBinding.recyclerView.adapter)?.getItemViewType(position) ?: 2333
                    // These two view types take the full row.
                    return if (type == 23233 || type == BaseLoadAdapter.LOADING_FOOTER_TYPE) {
                        2
                    } else {
                        1
                    }
                }
            }

        mBinding.emptyContainer.setEmptyState(
            ContentStateManager.StateConfig(
                getString(R.string.no_role),
                R.drawable.empty_message,
                getString(R.string.get_started),
                false,
            ) {
                // Tapping the empty-state action opens CreatorImgActivity with an empty extras
                // bundle.
                val bundle = bundleOf()
                val intent = Intent(this, CreatorImgActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            },
            false,
        )
        // Collection only runs while resumed. collectLatest cancels an unfinished submitData when
        // newer paging data arrives.
        lifecycleScope.launchWhenResumed {
            viewModel.pagingFlow().collectLatest {
                adapter.submitData(it)
            }
        }
        CoroutineLauncher.launch(lifecycleScope) {
            viewModel.userInfoFlow.collectLatest {
                headAdapter.setItems(listOf(it))
            }
        }

        // Runs after every page update, including refresh results, so the spinner stops whether
        // the refresh came from a pull or from elsewhere. The list jumps back to the top only when
        // viewModel.page is 1.
        adapter.addOnPagesUpdatedListener {
            mBinding.srlRefresh.isRefreshing = false
            if (viewModel.page == 1) {
                mBinding.recyclerView.scrollToPosition(0)
            }
        }
        viewModel.viewModelScope.launchSafely { viewModel.getUserInfo() }
    }

    private fun refreshAdapter() {
        adapter.refresh()
    }
}
