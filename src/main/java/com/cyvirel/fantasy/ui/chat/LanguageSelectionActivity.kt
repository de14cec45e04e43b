package com.cyvirel.fantasy.ui.chat

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyvirel.fantasy.common.BaseFantasyActivity
import com.cyvirel.fantasy.databinding.ActivityMsgLanguageBinding
import com.cyvirel.fantasy_base.bean.AppLanguage
import com.cyvirel.fantasy_base.bean.language.UnitContainer
import views.ViewUtils
import app.config.AppSettings
import app.chat2.MsgLanguageAdapter
import app.init.LanguageChangedEvent
import event.bus.FlowBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LanguageSelectionActivity : BaseFantasyActivity<ActivityMsgLanguageBinding>() {

    private val languageAdapter by lazy {
        MsgLanguageAdapter(SelectedLanguageProvider(this))
    }

    var selectedLanguage: AppLanguage = AppLanguage()

    /**
     * Order matters: the saved language is loaded before the list exists, and languages load only
     * after the adapter is attached.
     */
    override fun initView() {
       setupStatusBar()
       setupNavigationBar()
       setupLanguageDisplay()
       setupRecyclerView()
       setupSaveButton()
       setupLetterView()
       loadLanguages()
    }

    /**
     * Sets up the status bar padding.
     */
    private fun setupStatusBar() {
        ViewUtils.fitStatusBar(mBinding.flLayout)
    }

    /**
     * Sets up navigation bar click events.
     */
    private fun setupNavigationBar() = mBinding.ivReturn.setOnClickListener(ViewUtils.ClickListener {
        // Leaving here discards any unsaved pick.
        finish()
    })

    /**
     * Sets up the initial language display.
     *
     * Loads the previously selected language and display it.
     */
    private fun setupLanguageDisplay() {
        selectedLanguage = AppSettings.talkLanguage
        updateLanguageDisplay()
    }

    /**
     * Updates the language display.
     */
    private fun updateLanguageDisplay() {
        mBinding.tvLanguage.text = selectedLanguage.label
    }

    /**
     * Sets up the RecyclerView for displaying languages.
     */
    private fun setupRecyclerView() {
        with(mBinding.rv) {
            layoutManager = LinearLayoutManager(this@LanguageSelectionActivity)
            adapter = languageAdapter
        }

        // A tap only changes the pending choice; nothing is saved until the save button. The whole
        // list is refreshed after each pick.
        languageAdapter.onItemClickListener = { language, _ ->
            selectedLanguage = language ?: selectedLanguage
            languageAdapter.notifyDataSetChanged()
            updateLanguageDisplay()
        }
    }

    /**
     * Sets up the save button.
     */
    private fun setupSaveButton() {
        mBinding.tvSave.setOnClickListener(ViewUtils.ClickListener {
            saveLanguageSelection()
        })
    }

    /**
     * Sets up the letter view for quick navigation.
     */
    private fun setupLetterView() {
        mBinding.languageView.setOnLetterSelectedListener { letter, upOrDown ->
            if (!upOrDown) {
                scrollToLanguageStartingWith(letter)
            }
        }
    }

    /**
     * Saves the currently selected language.
     *
     * Persists the selected language to app settings, posts a language changed event,
     * and finishes the activity.
     */
    private fun saveLanguageSelection() {
        // Persist before posting the event so receivers that read AppSettings see the new choice;
        // finish only after both.
        AppSettings.talkLanguage = selectedLanguage
        FlowBus.post(LanguageChangedEvent())
        finish()
    }

    /**
     * Scrolls the RecyclerView to the first language starting with the specified letter.
     *
     * @param letter The letter to scroll to.
     */
    private fun scrollToLanguageStartingWith(letter: String) {
        for (i in 0 until languageAdapter.items.size) {
            // A missing label falls back to an empty string instead of throwing. The first match
            // wins; with no match the position stays unchanged.
            val language = languageAdapter.items.toList().getOrNull(i)?.label ?: ""
            if (language.startsWith(letter, ignoreCase = true)) {
                mBinding.rv.scrollToPosition(i)
                break
            }
        }
    }

    /**
     * Loads all available languages from the application.
     */
    private fun loadLanguages() {
        // Tied to the activity lifecycle, so the load is cancelled on destroy. Items are set on
        // the main thread.
        lifecycleScope.launch {
            val languages = UnitContainer.obtainAll()
            withContext(Dispatchers.Main) {
                languageAdapter.setItems(languages)
            }
        }
    }
}
