/*
 * Runs a search screen where typed text, saved history entries and hot keywords all lead to
 * viewModel.search. Results show in an overlay, flResult, that holds one result fragment, added on
 * demand. The view model's searchSignal flow controls that overlay: true writes viewModel.keyword
 * back into the field and shows the overlay, and false hides it. The cancel button and back close
 * the overlay first and finish the activity only when it is already hidden. Each search started
 * from the field, the button, the intent extra or the signal hides the keyboard. It uses the
 * insets controller on API 30 and up and InputMethodManager below that.
 */
package com.cyvirel.fantasy.ui.search

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.WindowInsets
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.fantasychat.withai.R
import com.google.android.flexbox.FlexboxLayoutManager
import com.cyvirel.fantasy.common.BaseFantasyActivity
import com.cyvirel.fantasy.databinding.ActivitySearchBinding
import com.cyvirel.fantasy.databinding.AdapterHistoryBinding
import com.cyvirel.fantasy_base.bean.SearchBean
import com.cyvirel.fantasy_base.dao.search.SearchDatabase
import app.search.SearchViewModel
import app.search.SearchResultFragment
import app.search.getHotKeys
import app.ui.base.RecyclerViewAdapter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import views.ViewUtils
import views.setOnClick
import app.config.UserWorker

class SearchActivity : BaseFantasyActivity<ActivitySearchBinding>() {

    /**
     * The activity-scoped view model behind every search in this screen; its searchSignal and
     * hotKeys flows, collected in initView, drive the overlay and the keyword grid.
     */
    val viewModel by viewModels<SearchViewModel>()
    /**
     * Lazy because HistoryAdapter is an inner class that reads this@SearchActivity for fonts and
     * colors, so it is built on first use inside initView.
     */
    val adapter by lazy { HistoryAdapter() }

    /**
     * 热门搜索词适配器：前三项使用渐变背景样式
     */
    inner class HistoryAdapter :
        RecyclerViewAdapter<String, AdapterHistoryBinding>(null) {
        /**
         * Chooses a style from the adapter position alone: positions 0 to 2 each get the medium
         * font, their own two-color gradient, a text color and a transparent stroke. A failed font
         * lookup falls back to a default typeface instead of throwing.
         */
        override fun bindItem(
            holder: RecyclerViewAdapter.BindingViewHolder,
            item: String?,
            binding: AdapterHistoryBinding,
            position: Int
        ) {
            item.let {
                binding.tag.text = it
                val tv = binding.tag
                val context = this@SearchActivity
                // Every branch sets both the typeface and the text color, so a recycled view does
                // not keep those two from an earlier position.
                when (position) {
                    0 -> {
                        tv.typeface = try {
                            ResourcesCompat.getFont(context, R.font.inter_medium)
                        } catch (e: Resources.NotFoundException) {
                            e.printStackTrace()
                            Typeface.DEFAULT_BOLD
                        }
                        tv.helper.setGradientColors(
                            intArrayOf(
                                context.getColor(R.color.color_FFE990),
                                context.getColor(R.color.color_FFFDF4)
                            )
                        )
                        tv.helper.textColor = Color.parseColor("#BD7F0E")
                        tv.helper.applyTextColor()
                        tv.helper.strokeColor = context.getColor(R.color.transparent)
                        tv.helper.applyStroke()
                        tv.helper.applyFill()
                        tv.helper.applyBackground()
                    }

                    1 -> {
                        tv.typeface = try {
                            ResourcesCompat.getFont(context, R.font.inter_medium)
                        } catch (e: Resources.NotFoundException) {
                            e.printStackTrace()
                            Typeface.DEFAULT_BOLD
                        }
                        tv.helper.setGradientColors(
                            intArrayOf(
                                Color.parseColor("#D6EBFD"),
                                Color.parseColor("#F0F7FD")
                            )
                        )
                        tv.helper.textColor = Color.parseColor("#577AA7")
                        tv.helper.applyTextColor()
                        tv.helper.strokeColor = context.getColor(R.color.transparent)
                        tv.helper.applyStroke()
                        tv.helper.applyFill()
                        tv.helper.applyBackground()
                    }

                    2 -> {
                        tv.typeface = try {
                            ResourcesCompat.getFont(context, R.font.inter_medium)
                        } catch (e: Resources.NotFoundException) {
                            e.printStackTrace()
                            Typeface.DEFAULT_BOLD
                        }
                        tv.helper.setGradientColors(
                            intArrayOf(
                                Color.parseColor("#F3CBB2"),
                                Color.parseColor("#FCF1EB")
                            )
                        )
                        tv.helper.textColor = Color.parseColor("#9D6242")
                        tv.helper.applyTextColor()
                        tv.helper.strokeColor = context.getColor(R.color.transparent)
                        tv.helper.applyStroke()
                        tv.helper.applyFill()
                        tv.helper.applyBackground()
                    }

                    else -> {
                        // Position 3 and beyond use the regular font and a transparent solid fill,
                        // with no gradient call.
                        tv.typeface = try {
                            ResourcesCompat.getFont(context, R.font.inter)
                        } catch (e: Resources.NotFoundException) {
                            e.printStackTrace()
                            Typeface.DEFAULT
                        }
                        tv.helper.setSolidColor(context.getColor(R.color.transparent))
                        tv.helper.textColor = Color.parseColor("#FFF0C8")
                        tv.helper.applyTextColor()
                    }
                }
            }
        }
    }

    /**
     * Sets up all listeners and starts the flow collectors; the coroutines run in lifecycleScope
     * and stop when the activity is destroyed.
     */
    override fun initView() {
        ViewUtils.fitStatusBar(mBinding.llTop)
        mBinding.ivReturn.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        mBinding.searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            // The search button is selected only while the field holds text, so deleting the last
            // character clears its selected state.
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    mBinding.search.isSelected = false
                } else {
                    mBinding.search.isSelected = true
                }
            }
        })

        // Fires on the keyboard's search action or on a hardware Enter key-down; the matching
        // key-up does not pass the check, so one Enter press searches once.
        mBinding.searchEt.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                (event != null && 
                 event.keyCode == KeyEvent.KEYCODE_ENTER && 
                 event.action == KeyEvent.ACTION_DOWN)
            ) {
                // Empty input starts no search and leaves focus and the keyboard as they are.
                if (mBinding.searchEt.text.toString().isNotEmpty()) {
                    viewModel.search(mBinding.searchEt.text.toString())
                    mBinding.searchEt.clearFocus()
                    val view = window.decorView
                    // API 30 and up hide the keyboard through the decor view's insets controller;
                    // older versions use InputMethodManager inside runCatching, so any exception
                    // there is dropped.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        view.windowInsetsController?.hide(WindowInsets.Type.ime())
                    } else {
                        runCatching {
                            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                                    as? InputMethodManager
                            imm?.hideSoftInputFromWindow(view.windowToken, 0)
                        }
                    }
                }
            }
            // Returning false leaves the event unconsumed, so default editor handling still runs.
            false
        }

        mBinding.search.setOnClick {
            if (mBinding.searchEt.text.toString().isNotEmpty()) {
                viewModel.search(mBinding.searchEt.text.toString())
                mBinding.searchEt.clearFocus()
                val view = window.decorView
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    view.windowInsetsController?.hide(WindowInsets.Type.ime())
                } else {
                    runCatching {
                        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                                as? InputMethodManager
                        imm?.hideSoftInputFromWindow(view.windowToken, 0)
                    }
                }
            }
        }
        // Unlike back, the cancel button does not refocus the field after hiding the overlay.
        mBinding.cancel.setOnClick {
            if (mBinding.flResult.isVisible) {
                mBinding.flResult.visibility = View.GONE
            } else {
                finish()
            }
        }
        // Enabled from the start, so it replaces default back handling; ivReturn also ends up here
        // through the dispatcher.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (mBinding.flResult.isVisible) {
                    mBinding.flResult.visibility = View.GONE
                    // Refocusing after closing the overlay puts the cursor at the end of the field
                    // and brings the keyboard back for a new query.
                    requestFocus()
                } else {
                    finish()
                }
            }
        })

        lifecycleScope.launch {
            // collectLatest cancels handling of an earlier signal still in progress when a new
            // value arrives.
            viewModel.searchSignal.collectLatest {
                if (it) {
                    mBinding.searchEt.clearFocus()
                    mBinding.searchEt.setText(viewModel.keyword)
                    // The fragment is attached before the overlay is made visible, so the
                    // container is never shown empty.
                    initResult()
                    mBinding.flResult.visibility = View.VISIBLE
                    val view = window.decorView
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        view.windowInsetsController?.hide(WindowInsets.Type.ime())
                    } else {
                        runCatching {
                            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                                    as? InputMethodManager
                            imm?.hideSoftInputFromWindow(view.windowToken, 0)

                        }
                    }
                } else {
                    mBinding.flResult.visibility = View.GONE
                }
            }
        }
        // A non-empty "Result" extra is searched with a leading '#', so "abc" becomes "#abc"; a
        // missing or empty extra focuses the field and opens the keyboard instead.
        val result = intent.getStringExtra("Result")
        if (result.isNullOrEmpty()) {
            requestFocus()
        }else{
            viewModel.search("#$result")
            mBinding.searchEt.clearFocus()
            val view = window.decorView
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                view.windowInsetsController?.hide(WindowInsets.Type.ime())
            } else {
                runCatching {
                    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                            as? InputMethodManager
                    imm?.hideSoftInputFromWindow(view.windowToken, 0)

                }
            }
        }

        lifecycleScope.launch {
            // Watches only the current user id's history; each emission replaces the whole list,
            // and the history view is hidden while it is empty.
            SearchDatabase.instance.searchDao().observeByOwner(UserWorker.getUserId())
                .collectLatest {
                    val searchHistory = mBinding.searchHistory
                    searchHistory.historyList.clear()
                    searchHistory.historyList.addAll(it)
                    searchHistory.refresh(true)

                    mBinding.searchHistory.isVisible = it.isNotEmpty()
                }
        }
        // Deletes the current user's rows only; the list on screen changes only through the
        // observer above.
        mBinding.searchHistory.setDeleteAll {
            lifecycleScope.launch {
                SearchDatabase.instance.searchDao().deleteByOwner(UserWorker.getUserId())
            }
        }
        mBinding.searchHistory.setSearch {
            lifecycleScope.launch {
                viewModel.search(it)
                // Runs after search has been started, so the tapped keyword is stored again once
                // the search is underway.
                SearchDatabase.instance.searchDao().insert(SearchBean(it))
            }
        }

        mBinding.rvPopular.layoutManager = FlexboxLayoutManager(this)
        mBinding.rvPopular.adapter = adapter
        // A null keyword becomes an empty string before reaching search.
        adapter.onItemClickListener = { item, _ ->
            viewModel.search(item.orEmpty())
        }

        // Started in viewModelScope rather than lifecycleScope, so the fetch is tied to the view
        // model's lifetime; its results arrive through hotKeys below.
        viewModel.viewModelScope.launch {
            viewModel.getHotKeys()
        }

        lifecycleScope.launch {
            viewModel.hotKeys.collectLatest {
                adapter.setItems(it)
            }
        }
    }

    /**
     * Returns early only when the activity is neither finishing nor destroyed and a fragment
     * tagged "result" already exists; in every other case a new SearchResultFragment is added to
     * flContainer.
     */
    private fun initResult() {
        if (!isFinishing && !isDestroyed
            && supportFragmentManager.findFragmentByTag("result")
            != null
        )
            return
        val fragment = SearchResultFragment()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(mBinding.flContainer.id, fragment, "result")
        // Commits at once, so the fragment is attached before the caller shows the overlay, and
        // does not throw if state has already been saved.
        transaction.commitNowAllowingStateLoss()
    }

    private fun requestFocus() {
        mBinding.searchEt.requestFocus()
        // Puts the cursor after the last character; for "cat" the selection becomes 3, and null
        // text gives 0.
        mBinding.searchEt.setSelection(mBinding.searchEt.text?.length ?: 0)
        val view = mBinding.searchEt
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The search box is made focusable before requesting focus, so the request can take
            // effect.
            view.windowInsetsController?.apply {
                view.isFocusable = true
                view.isFocusableInTouchMode = true
                show(WindowInsets.Type.ime())
                view.requestFocus()
            }
        } else {
            // Below API 30 the keyboard is shown with SHOW_FORCED; runCatching drops any exception
            // from the service lookup or the calls.
            runCatching {
                (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.apply {
                    view.isFocusable = true
                    view.isFocusableInTouchMode = true
                    view.requestFocus()
                    showSoftInput(view, InputMethodManager.SHOW_FORCED)
                }
            }
        }
    }
}
