/*
 * Personality step of character creation, made of a keyword list shown in a flexbox and a
 * description field. refreshValidity enables save and preview only once the description is long
 * enough, and onRoleReset copies both widgets into the role only when that check passes.
 * onRoleLoaded fills the widgets from a role, and canGoBack reports edits that differ from the
 * stored role.
 */
package character.creation

import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import app.adapter.KeySelectAdapterItem
import app.dialog.ItemSpacingDecoration
import app.imagegen.ui.EditTextWatcher
import com.fantasychat.withai.R
import com.google.android.flexbox.FlexboxLayoutManager
import com.cyvirel.fantasy.databinding.FragmentCharacterPersonalityBinding
import com.cyvirel.fantasy_base.bean.RoleBean
import views.ViewUtils

class CharacterPersonalityFragment : BindingFragment<FragmentCharacterPersonalityBinding>() {
    val adapter by lazy { KeySelectAdapterItem() }
    private val holder by lazy { DummyHolder() }
    override fun initView() {
        binding.tvKeyTitle.text = getString(R.string.key_words_title, "0")
        binding.rvSelect.run {
            layoutManager = FlexboxLayoutManager(context)
            addItemDecoration(ItemSpacingDecoration())
            adapter = this@CharacterPersonalityFragment.adapter
        }
        adapter.attachedCallback = ReloadOnEventAction(this)
        binding.etTag.addTextChangedListener(SubmitButtonWatcher(this, binding))
        binding.tvAdd.setOnClickListener(ViewUtils.ClickListener(TagInputClickListener(this, 1)))
        binding.etDesc.addTextChangedListener(EditTextWatcher(this, 1))
        // isModeOne shows preview and otherwise next, so exactly one of the two is visible.
        binding.preview.visibility = if (isModeOne) View.VISIBLE else View.GONE
        binding.next.visibility = if (isModeOne.not()) View.VISIBLE else View.GONE
        // Save goes through arity 0, which stores the edits and sends event 2. Quick generate uses
        // arity 1, which inserts its text into the description.
        ViewUtils.setOnClick(binding.save, PersonalityActionHandler(this, 0))
        ViewUtils.setOnClick(binding.preview, TagInputClickListener(this, 0))
        ViewUtils.setOnClick(binding.back) { viewModel.events.tryEmit(0) }
        ViewUtils.setOnClick(binding.llContent, KeyboardHideAction)
        binding.quickGenerate.setOnCLick(PersonalityActionHandler(this, 1))
        refreshValidity()
    }

    // Keeps the bottom controls above the keyboard; the quick generate bar only shows while it is open
    override fun onKeyboardHeightChanged(height: Int) {
        // Negative heights mean no margin. For example, height -1 gives margin 0 and hides the bar,
        // while height 300 lifts both views by 300 and shows it.
        val margin = if (height < 0) 0 else height
        binding.quickGenerate.updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin = margin }
        binding.llBottom.updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin = margin }
        binding.quickGenerate.visibility = if (height > 0) View.VISIBLE else View.GONE
    }

    /**
     * True when the keywords or the description differ from the stored role.
     */
    override fun canGoBack() =
        adapter.items.toList() != viewModel.role.keywords
            || binding.etDesc.text.toString() != viewModel.role.description

    override fun onRoleReset() {
        // A description shorter than 200 characters is never written to the role.
        if (refreshValidity()) viewModel.updateRole {
            keywords = adapter.items.toList()
            description = binding.etDesc.text.toString()
        }
    }

    override fun onRoleLoaded(newBot: RoleBean) {
        adapter.setItems(newBot.keywords)
        binding.etDesc.setText(newBot.description)
        updateKeywordCount()
        refreshValidity()
    }

    fun updateKeywordCount() {
        val size = adapter.items.size
        val tags = binding.etTag.text?.length ?: 0
        // Adding needs fewer than five keywords and a keyword of at least two characters. For
        // example, 4 keywords with 3 characters enables it, while 5 keywords disables both the
        // button and the keyword field.
        binding.tvAdd.isEnabled = size < 5 && tags >= 2
        binding.etTag.isEnabled = size < 5
        binding.tvKeyTitle.text = getString(R.string.key_words_title, size.toString())
    }

    // The description must reach the required length before saving or previewing
    fun refreshValidity(): Boolean {
        val desc = binding.etDesc.length()
        // With 199 characters, save and preview stay disabled and the shadow overlay shows; with
        // 200 or more they are enabled.
        val positive = desc >= holder.minDescriptionLength()
        binding.save.isEnabled = positive
        binding.preview.isEnabled = positive
        binding.flShadow.visibility = if (positive) View.GONE else View.VISIBLE
        return positive
    }

    private inner class DummyHolder {
        fun minDescriptionLength() = 200
    }
}
