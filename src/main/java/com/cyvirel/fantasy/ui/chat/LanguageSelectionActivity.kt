package com.cyvirel.fantasy.ui.chat

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyvirel.fantasy.common.BaseFantasyActivity
import com.cyvirel.fantasy.databinding.ActivityMsgLanguageBinding
import com.cyvirel.fantasy_base.bean.AppLanguage
import com.cyvirel.fantasy_base.bean.language.UnitContainer
import app.view.ViewUtils
import app.config.AppSettings
import app.ui.adapter.LanguageAdapter
import app.event.LanguageChangedEvent
import event.bus.FlowBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LanguageSelectionActivity : BaseFantasyActivity<ActivityMsgLanguageBinding>() {

    private val languageAdapter by lazy {
        LanguageAdapter(LanguageItemListener(this))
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
        ViewUtils.setStatusBarPadding(mBinding.c)
    }

    /**
     * Sets up navigation bar click events.
     */
    private fun setupNavigationBar() = mBinding.d.setOnClickListener(ViewUtils.ClickListener {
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
        mBinding.g.text = selectedLanguage.b
    }

    /**
     * Sets up the RecyclerView for displaying languages.
     */
    private fun setupRecyclerView() {
        with(mBinding.f) {
            layoutManager = LinearLayoutManager(this@LanguageSelectionActivity)
            adapter = languageAdapter
        }

        // A tap only changes the pending choice; nothing is saved until the save button. The whole
        // list is refreshed after each pick.
        languageAdapter.attachedCallback = { language, _ ->
            selectedLanguage = language
            languageAdapter.notifyDataSetChanged()
            updateLanguageDisplay()
        }
    }

    /**
     * Sets up the save button.
     */
    private fun setupSaveButton() {
        mBinding.h.setOnClickListener(ViewUtils.ClickListener {
            saveLanguageSelection()
        })
    }

    /**
     * Sets up the letter view for quick navigation.
     */
    private fun setupLetterView() {
        mBinding.e.setOnLetterSelectedListener { letter, upOrDown ->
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
            // A missing b value falls back to an empty string instead of throwing. The first match
            // wins; with no match the position stays unchanged.
            val language = languageAdapter.items.toList().getOrNull(i)?.b ?: ""
            if (language.startsWith(letter, ignoreCase = true)) {
                mBinding.f.scrollToPosition(i)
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
