/*
 * Edits the text and background style for either the user's or the role's messages, chosen once
 * from the fragment arguments. Each style widget reports color, italic or alpha changes, which are
 * written into the matching user or role style on the activity-scoped MessageStyleHolder. The
 * fragment then redraws every control from storedStyle whenever styleFlow emits, so the views
 * mirror the stored values rather than local state.
 */
package com.cyvirel.fantasy.ui.chat

import android.graphics.Color
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.ui.base.BaseBindingFragment
import app.chat2.MessageStyleHolder
import app.chat2.MediumFontStyleUpdater
import app.chat2.ModeToggleListener
import app.chat2.SmallFontStyleUpdater
import com.cyvirel.fantasy.databinding.FragmentMsgStyleBinding
import kotlinx.coroutines.launch
import views.ViewUtils

class MsgStyleFragment : BaseBindingFragment<FragmentMsgStyleBinding>() {
    /**
     * Scoped to the host activity, so other fragments in that activity share this holder and see
     * its edits.
     */
    val viewModel by activityViewModels<MessageStyleHolder>()
    /**
     * Picks which half of storedStyle, user or role, every read and write targets.
     */
    var isUserMode = false

    override fun initView() {
        // An "id" argument of 1 means user mode; any other value, or missing arguments (null falls
        // back to 0), edits the role style. It must be set before refreshStyleViews, which
        // branches on it.
        isUserMode = (arguments?.getInt("id", 0) ?: 0) == 1
        refreshStyleViews()

        // Each font preview sets its size (13, 14, 15, 16, 17) on the current side's style; the
        // previews' selected state is set separately by updateFontSizeSelection.
        ViewUtils.setOnClick(binding.tvFont1, ModeToggleListener(this, 0))
        ViewUtils.setOnClick(binding.tvFont2) { if (isUserMode) viewModel.updateUserStyle(SmallFontStyleUpdater.size14) else viewModel.updateRoleStyle(SmallFontStyleUpdater.size14) }
        ViewUtils.setOnClick(binding.tvFont3) { if (isUserMode) viewModel.updateUserStyle(MediumFontStyleUpdater.size15) else viewModel.updateRoleStyle(MediumFontStyleUpdater.size15) }
        ViewUtils.setOnClick(binding.tvFont4) { if (isUserMode) viewModel.updateUserStyle(MediumFontStyleUpdater.size16) else viewModel.updateRoleStyle(MediumFontStyleUpdater.size16) }
        ViewUtils.setOnClick(binding.tvFont5, ModeToggleListener(this, 1))

        // Color.parseColor takes "#RRGGBB" or "#AARRGGBB" (for example "#FF0000" becomes
        // 0xFFFF0000) and throws IllegalArgumentException on anything else.
        binding.dialogueStyle.onStyleChangeListener = object : TextStyleConfigWidget.OnStyleChangeListener {
            override fun onColorChanged(color: String) {
                if (isUserMode) viewModel.updateUserStyle { dialogueColor = Color.parseColor(color) }
                else viewModel.updateRoleStyle { dialogueColor = Color.parseColor(color) }
            }

            override fun onItalicChanged(italic: Boolean) {
                if (isUserMode) viewModel.updateUserStyle { dialogueItalic = italic }
                else viewModel.updateRoleStyle { dialogueItalic = italic }
            }
        }

        binding.descStyle.onStyleChangeListener = object : TextStyleConfigWidget.OnStyleChangeListener {
            override fun onColorChanged(color: String) {
                if (isUserMode) viewModel.updateUserStyle { descColor = Color.parseColor(color) }
                else viewModel.updateRoleStyle { descColor = Color.parseColor(color) }
            }

            override fun onItalicChanged(italic: Boolean) {
                if (isUserMode) viewModel.updateUserStyle { descItalic = italic }
                else viewModel.updateRoleStyle { descItalic = italic }
            }
        }

        binding.otherStyle.onStyleChangeListener = object : TextStyleConfigWidget.OnStyleChangeListener {
            override fun onColorChanged(color: String) {
                if (isUserMode) viewModel.updateUserStyle { otherColor = Color.parseColor(color) }
                else viewModel.updateRoleStyle { otherColor = Color.parseColor(color) }
            }

            override fun onItalicChanged(italic: Boolean) {
                if (isUserMode) viewModel.updateUserStyle { otherItalic = italic }
                else viewModel.updateRoleStyle { otherItalic = italic }
            }
        }

        // Transparency is kept in backgroundColorAlpha, apart from backgroundColor, so changing
        // one does not overwrite the other.
        binding.backgroundStyle.onStyleChangeListener = object : BackgroundStyleConfigWidget.OnStyleChangeListener {
            override fun onColorChanged(color: String) {
                if (isUserMode) viewModel.updateUserStyle { backgroundColor = Color.parseColor(color) }
                else viewModel.updateRoleStyle { backgroundColor = Color.parseColor(color) }
            }

            override fun onAlphaChanged(alpha: Int) {
                if (isUserMode) viewModel.updateUserStyle { backgroundColorAlpha = alpha }
                else viewModel.updateRoleStyle { backgroundColorAlpha = alpha }
            }
        }

        // Each emission triggers a full refresh from storedStyle and the emitted value is ignored,
        // so storedStyle must already hold the new style when the flow emits.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.styleFlow.collect { refreshStyleViews() }
        }
    }

    /**
     * Pushes every stored field of the current mode's style into the widgets. The user and role
     * branches mirror each other, so a new style field must be added to both.
     */
    fun refreshStyleViews() {
        if (isUserMode) {
            binding.dialogueStyle.setSelectedColor(viewModel.storedStyle.user.dialogueColor)
            binding.descStyle.setSelectedColor(viewModel.storedStyle.user.descColor)
            binding.otherStyle.setSelectedColor(viewModel.storedStyle.user.otherColor)
            binding.backgroundStyle.setSelectedColor(viewModel.storedStyle.user.backgroundColor)
            binding.dialogueStyle.setItalicEnabled(viewModel.storedStyle.user.dialogueItalic)
            binding.descStyle.setItalicEnabled(viewModel.storedStyle.user.descItalic)
            binding.otherStyle.setItalicEnabled(viewModel.storedStyle.user.otherItalic)
            updateFontSizeSelection(viewModel.storedStyle.user.fontSize)
            binding.backgroundStyle.setTransparency(viewModel.storedStyle.user.backgroundColorAlpha)
        } else {
            binding.dialogueStyle.setSelectedColor(viewModel.storedStyle.role.dialogueColor)
            binding.descStyle.setSelectedColor(viewModel.storedStyle.role.descColor)
            binding.otherStyle.setSelectedColor(viewModel.storedStyle.role.otherColor)
            binding.backgroundStyle.setSelectedColor(viewModel.storedStyle.role.backgroundColor)
            binding.dialogueStyle.setItalicEnabled(viewModel.storedStyle.role.dialogueItalic)
            binding.descStyle.setItalicEnabled(viewModel.storedStyle.role.descItalic)
            binding.otherStyle.setItalicEnabled(viewModel.storedStyle.role.otherItalic)
            updateFontSizeSelection(viewModel.storedStyle.role.fontSize)
            binding.backgroundStyle.setTransparency(viewModel.storedStyle.role.backgroundColorAlpha)
        }
    }

    /**
     * Selects at most one preview: sizes 13 through 17 map to previews 1 through 5 (15 selects
     * only fontPreview3), and any other size leaves all five unselected.
     */
    fun updateFontSizeSelection(size: Int) {
        binding.tvFont1.isSelected = size == 13
        binding.tvFont2.isSelected = size == 14
        binding.tvFont3.isSelected = size == 15
        binding.tvFont4.isSelected = size == 16
        binding.tvFont5.isSelected = size == 17
    }
}
