/*
 * Basic setup step of character creation: name (counted out of 50), introduction (out of 300, at
 * least 30), gender, style (fantasy or real), NSFW and public switches, and the avatar, picked from
 * the gallery and cropped square. refreshValidity enables save and preview once the name is not
 * blank, the introduction is long enough and an avatar is chosen; the smart fill needs only the
 * name and introduction. The smart fill, priced by the server, asks before it spends gems, then has
 * the AI write the rest of the role and opens the role's preview in quick mode.
 */
package character.creation

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.config.UserWorker
import app.ui.base.AppToasts
import app.ui.roles.GenerateRoleDialog
import app.ui.roles.SmartGenerateDialog
import com.cyvirel.fantasy.databinding.FragmentCharacterBasicSetupBinding
import com.cyvirel.fantasy.ui.create.img.CreatorImgActivity
import com.cyvirel.fantasy.ui.create.role.sub.RolePreviewActivity
import com.cyvirel.fantasy_base.base.BaseActivity
import com.cyvirel.fantasy_base.bean.RoleBean
import com.fantasychat.withai.R
import image.blur.launchImageCrop
import image.blur.loadImage
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import views.ViewUtils

class CharacterBasicSetupFragment : BindingFragment<FragmentCharacterBasicSetupBinding>() {

    val cropLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onCropResult(it) }
    val pickImageLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            // Crops to a 1:1 aspect ratio.
            if (uri != null) requireActivity().launchImageCrop(cropLauncher, uri, 1, 1, false)
        }
    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) pickImageLauncher.launch("image/*")
        }

    /**
     * The chosen avatar (a local file path, or the url of a stored role), gender (1 male, 2
     * female, 0 unknown) and category (1 fantasy, 2 real), held until onRoleReset writes them.
     */
    private var avatar = ""
    private var gender = 2
    private var category = 2

    override fun initView() {
        binding.nameContent.addTextChangedListener(NameLengthWatcher(this))
        binding.etDesc.addTextChangedListener(ConfigTextWatcher(this, 0))
        ViewUtils.setOnClick(binding.male, MaleGenderClickHandler(this))
        ViewUtils.setOnClick(binding.female, FemaleGenderClickHandler(this))
        ViewUtils.setOnClick(binding.unknown, UnknownStyleClickListener(this))
        ViewUtils.setOnClick(binding.clFantasy, FantasyStyleClickListener(this))
        ViewUtils.setOnClick(binding.clReal, RealisticStyleClickListener(this))
        ViewUtils.setOnClick(binding.ivFilter, SetupActionClickHandler(this, 0))
        ViewUtils.setOnClick(binding.flSmart, SetupActionClickHandler(this, 1))
        ViewUtils.setOnClick(binding.flNsfwSwitch, ToggleSelectClickHandler(this, 1))
        ViewUtils.setOnClick(binding.flPublicSwitch, ToggleSetupClickHandler(this, 1))
        ViewUtils.setOnClick(binding.save, ToggleSelectClickHandler(this, 0))
        ViewUtils.setOnClick(binding.preview) {
            onRoleReset()
            viewLifecycleOwner.lifecycleScope.launch { PreviewClickContinuation(this@CharacterBasicSetupFragment).run() }
        }
        ViewUtils.setOnClick(binding.llContent, KeyboardHideAction)
        // Edit mode shows preview and otherwise next; the smart fill, which rewrites the whole
        // role, is offered only outside edit mode.
        binding.preview.isVisible = isModeOne
        binding.llNext.isVisible = !isModeOne
        binding.flSmart.isVisible = !isModeOne
        // As on the preview screen, the NSFW row shows only when the config is not the adult one.
        binding.clNsfw.isVisible = !UserWorker.isAdult()

        viewLifecycleOwner.lifecycleScope.launch { PriceFlowObserver(this@CharacterBasicSetupFragment).run() }
        viewLifecycleOwner.lifecycleScope.launch { RoleGenerateObserver(this@CharacterBasicSetupFragment).run() }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.messageFlow.collect { onGenerateResult(it) }
        }
        viewModel.viewModelScope.launch { runCatching { SmartPriceLoader(viewModel).run() } }
        refreshValidity()
    }

    override fun onKeyboardHeightChanged(height: Int) {
        binding.flBottom.updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin = if (height < 0) 0 else height }
    }

    override fun canGoBack(): Boolean = with(viewModel.role) {
        nickName != binding.nameContent.text.toString() || introduction != binding.etDesc.text.toString() ||
            this.gender != this@CharacterBasicSetupFragment.gender || this.category != this@CharacterBasicSetupFragment.category ||
            nsfw != binding.flNsfwSwitch.isSelected || `public` != binding.flPublicSwitch.isSelected ||
            this.avatar != this@CharacterBasicSetupFragment.avatar
    }

    override fun onRoleReset() {
        val name = binding.nameContent.text.toString()
        val intro = binding.etDesc.text.toString()
        val nsfw = binding.flNsfwSwitch.isSelected
        val public = binding.flPublicSwitch.isSelected
        val avatar = avatar
        val gender = gender
        val category = category
        viewModel.updateRole {
            this.nickName = name
            this.introduction = intro
            this.nsfw = nsfw
            this.`public` = public
            this.avatar = avatar
            this.gender = gender
            this.category = category
        }
    }

    override fun onRoleLoaded(cover: RoleBean) {
        binding.nameContent.setText(cover.nickName)
        binding.etDesc.setText(cover.introduction)
        binding.flNsfwSwitch.isSelected = cover.nsfw
        binding.flPublicSwitch.isSelected = cover.`public`
        setGender(cover.gender)
        setCategory(cover.category)
        avatar = cover.avatar
        binding.ivFilter.loadImage(avatar.ifEmpty { null }, R.drawable.ic_head_holder)
        refreshValidity()
    }

    fun refreshValidity(): Boolean {
        val filled = binding.nameContent.text.toString().isNotBlank() && binding.etDesc.length() >= 30
        val positive = filled && avatar.isNotEmpty()
        binding.save.isEnabled = positive
        binding.preview.isEnabled = positive
        binding.flSmart.isEnabled = filled
        binding.flSmartShadow.isVisible = !filled
        return positive
    }

    fun selectGender(value: CreatorImgActivity.Gender) {
        setGender(if (value == CreatorImgActivity.Gender.MALE) 1 else 2)
    }

    /**
     * The gender the role leaves open.
     */
    fun selectKind(value: CreatorImgActivity.Kind) {
        setGender(0)
    }

    fun selectStyle(value: CreatorImgActivity.Style) {
        setCategory(if (value == CreatorImgActivity.Style.FANTASY) 1 else 2)
    }

    private fun setGender(value: Int) {
        gender = value
        binding.male.isSelected = value == 1
        binding.female.isSelected = value == 2
        binding.unknown.isSelected = value != 1 && value != 2
    }

    private fun setCategory(value: Int) {
        category = value
        binding.clFantasy.isSelected = value == 1
        binding.clReal.isSelected = value != 1
    }

    /**
     * A finished crop becomes the avatar; a cancelled or failed one changes nothing.
     */
    fun onCropResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val path = result.data?.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri")?.path ?: return
        avatar = path
        binding.ivFilter.loadImage(path, R.drawable.ic_head_holder)
        refreshValidity()
    }

    /**
     * Asks before spending the smart fill's price, then runs the fill while SmartGenerateDialog
     * shows its progress; the outcome arrives on messageFlow.
     */
    fun proceed() {
        GenerateRoleDialog().apply {
            prompt = this@CharacterBasicSetupFragment.getString(R.string.confirm_n_coins, viewModel.priceState.value.toString())
            onConfirm = { startGeneration() }
        }.show(childFragmentManager)
    }

    private fun startGeneration() {
        SmartGenerateDialog().show(childFragmentManager)
        val handler = CoroutineExceptionHandler { _, error -> GenerateErrorHandler(viewModel)(error) }
        viewModel.generationJob = viewModel.viewModelScope.launch(handler) { quickGenerateCoroutine(viewModel) }
    }

    /**
     * A filled role refreshes every step and opens its preview in quick mode, from which the cards
     * step submits it; a refusal or a break shows the failure.
     */
    private fun onGenerateResult(result: Any?) {
        if (result == GenerateResult.Success) {
            viewModel.generateEvents.tryEmit(viewModel.role)
            startActivity(Intent(requireContext(), RolePreviewActivity::class.java).apply {
                putExtras(bundleOf("ascd" to viewModel.draftId, "hjhg" to 2))
            })
        } else {
            AppToasts.showStringRes(R.string.generate_fail)
        }
    }

    fun refreshRole() {
        onRoleLoaded(viewModel.role)
    }

    fun onDialogDismissed() {
        viewModel.lastGenerateFailed = false
    }

    fun showLoading() {
        (activity as? BaseActivity)?.displayLoadingDialog(false)
    }
}
