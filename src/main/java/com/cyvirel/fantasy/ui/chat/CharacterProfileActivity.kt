/*
 * How the character addresses the user in one chat, opened from the tool menu with the bot id
 * under "chat_botId": the name the character calls the user, the user's gender (male 1, female 2,
 * unknown 0) and a short description of the user. The fields start from the cached character
 * profile; save posts them (postProfile), copies them into the cache and closes the screen.
 */
package com.cyvirel.fantasy.ui.chat

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.viewModelFactory
import app.character.cache.CharacterCacheService
import app.chat2.saveProfile
import app.coroutine.launchSafely
import com.cyvirel.fantasy.common.BaseFantasyActivity
import com.cyvirel.fantasy.databinding.ActivityMsgCharacterBinding
import kotlinx.coroutines.launch
import views.ViewUtils

class CharacterProfileActivity : BaseFantasyActivity<ActivityMsgCharacterBinding>() {

    val characterId: Int by lazy { intent.getIntExtra("chat_botId", 0) }

    private val viewModel by viewModels<MsgViewModel> {
        viewModelFactory { addInitializer(MsgViewModel::class, CharacterProfileViewModelInitializer(this@CharacterProfileActivity)) }
    }

    private var gender = 1

    override fun initView() {
        ViewUtils.fitStatusBar(mBinding.flLayout)
        ViewUtils.setOnClick(mBinding.ivReturn) { finish() }
        ViewUtils.setOnClick(mBinding.male) { selectGender(1) }
        ViewUtils.setOnClick(mBinding.female) { selectGender(2) }
        ViewUtils.setOnClick(mBinding.unknown) { selectGender(0) }
        selectGender(gender)
        lifecycleScope.launch {
            CharacterCacheService.getCharacter(characterId)?.let { profile ->
                mBinding.nickname.setText(profile.chatName)
                mBinding.content.setText(profile.chatDec)
                selectGender(profile.chatGender)
            }
        }
        ViewUtils.setOnClick(mBinding.tvSave) {
            val name = mBinding.nickname.text?.toString().orEmpty().trim()
            val desc = mBinding.content.text?.toString().orEmpty().trim()
            val chosenGender = gender
            // Runs in the view model's scope, so leaving the screen does not cancel the request; a
            // failed request keeps the screen open.
            viewModel.viewModelScope.launchSafely {
                saveProfile(viewModel.botId, name, chosenGender, desc) {
                    CharacterCacheService.updateCharacter(characterId) {
                        chatName = name
                        chatGender = chosenGender
                        chatDec = desc
                    }
                    finish()
                }
            }
        }
    }

    private fun selectGender(value: Int) {
        gender = value
        mBinding.male.isSelected = value == 1
        mBinding.female.isSelected = value == 2
        mBinding.unknown.isSelected = value == 0
    }
}
