/*
 * The image creator: a form for one image-generation task. It loads the task parameters (price,
 * realistic and fantasy models with their styles, parameter groups), lets the user pick a model
 * and style, gender, age, height, NSFW, an optional face image (picked, then cropped), a
 * description, the parameter values and the number of images, and submits the task (multipart
 * with the face image, JSON otherwise). The AI button fills the parameter groups from random
 * values after a confirmation; the reset button clears the form after a confirmation. A task in
 * the "task" extra fills the form again, so it can be generated once more.
 */
package com.cyvirel.fantasy.ui.create.img

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.config.UserWorker
import app.dialog.showDialog
import app.imagegen.ui.CreatorImgViewModel
import app.imagegen.ui.GenerateImgDialog
import app.imagegen.ui.LoadInitialDataCoroutine
import app.imagegen.ui.ModelStyleItemBinder
import app.imagegen.ui.SubmitGenerationCoroutine
import app.imagegen.ui.TriggerAiGenerationCoroutine
import app.imagegen.ui.TriggerSubmissionCoroutine
import app.network.SharedState
import app.ui.base.AppToasts
import app.ui.base.LoadingState
import com.cyvirel.fantasy.common.BaseFantasyActivity
import com.cyvirel.fantasy.databinding.ActivityImgCreatorBinding
import com.cyvirel.fantasy_base.bean.CreatorImgData
import com.cyvirel.fantasy_base.bean.GenerationDetail
import com.cyvirel.fantasy_base.bean.GenerationModel
import com.cyvirel.fantasy_base.bean.ImageGenerationTask
import com.cyvirel.fantasy_base.bean.ParameterValue
import com.fantasychat.withai.R
import image.blur.launchImageCrop
import image.blur.loadImage
import kotlinx.coroutines.launch
import views.ViewUtils
import views.setOnClick

class CreatorImgActivity : BaseFantasyActivity<ActivityImgCreatorBinding>() {

    /** The two model families: realistic models and fantasy (cartoon) models. */
    enum class Style { REALISTIC, FANTASY }

    /** The male and female gender choices, with the gender code the server uses. */
    enum class Gender(val value: Int) { MALE(1), FEMALE(2) }

    /** The third gender choice, neither male nor female. */
    enum class Kind(val value: Int) { UNKNOWN(0) }

    val viewModel: CreatorImgViewModel by viewModels()

    /** True while the description is being typed: the bottom bar then rides above the keyboard. */
    var shouldFollowKeyboard = false

    private val modelAdapter: ModelStyleItemBinder by lazy(InstanceSupplier)
    private val styleAdapter: ModelStyleItemBinder by lazy(PreviewInstanceSupplier)

    private var style = Style.REALISTIC
    private var gender = Gender.FEMALE.value
    private var number = 1
    private var faceUri: Uri? = null

    /** The task to generate again, from the "task" extra; applied once, when the data arrives. */
    private var task: ImageGenerationTask? = null

    private val cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onImageCropResult(this, it)
    }
    private val pickLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        // A picked face image is cropped square before it is used.
        if (uri != null) launchImageCrop(cropLauncher, uri, 1, 1, false)
    }
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        onPermissionResult(this, it)
    }

    companion object {
        /** Storage permission answer: the face image picker opens only when it was granted. */
        fun onPermissionResult(activity: CreatorImgActivity, granted: Boolean) {
            if (granted) activity.pickLauncher.launch("image/*")
        }

        /** Crop screen answer: on RESULT_OK its output uri becomes the face image. */
        fun onImageCropResult(activity: CreatorImgActivity, result: ActivityResult?) {
            if (result?.resultCode != Activity.RESULT_OK) return
            val uri = result.data?.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri") ?: return
            activity.faceUri = uri
            activity.mBinding.ivFaceUpload.loadImage(uri, R.drawable.ic_card_holder)
            activity.mBinding.ivDelete.visibility = View.VISIBLE
        }
    }

    override fun initView() {
        task = intent.extras?.getParcelable("task")
        ViewUtils.fitStatusBar(mBinding.flLayout)
        mBinding.ivReturn.setOnClick { finish() }
        mBinding.ivTask.setOnClick { startActivity(Intent(this, CreatorListActivity::class.java)) }

        mBinding.rvModel.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mBinding.rvModel.adapter = modelAdapter
        mBinding.rvStyle.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mBinding.rvStyle.adapter = styleAdapter
        modelAdapter.attachedCallback = { model, _ -> selectModel(model, null) }
        styleAdapter.attachedCallback = { item, _ -> selectStyleItem(item) }
        mBinding.clReal.setOnClick { selectStyle(Style.REALISTIC) }
        mBinding.clFantasy.setOnClick { selectStyle(Style.FANTASY) }

        mBinding.male.setOnClick { selectGender(Gender.MALE.value) }
        mBinding.female.setOnClick { selectGender(Gender.FEMALE.value) }
        mBinding.unknown.setOnClick { selectGender(Kind.UNKNOWN.value) }
        listOf(mBinding.number1, mBinding.number2, mBinding.number3, mBinding.number4).forEachIndexed { index, view ->
            view.setOnClick { selectNumber(index + 1) }
        }

        mBinding.flNsfwSwitch.setOnClick { setNsfw(!mBinding.flNsfwSwitch.isSelected) }
        mBinding.flFaceSwitch.setOnClick { setFaceEnabled(!mBinding.flFaceSwitch.isSelected) }
        mBinding.ivFaceUpload.setOnClick { pickFaceImage() }
        mBinding.ivDelete.setOnClick { clearFaceImage() }

        mBinding.tvPicture.setOnClick {
            viewModel.viewModelScope.launch { TriggerAiGenerationCoroutine(viewModel).run() }
        }
        mBinding.cancel.setOnClick {
            showDialog {
                content = getString(R.string.img_reset_desc)
                setPositiveButton(listener = CreatorImgViewModelAction(this@CreatorImgActivity))
            }
        }
        mBinding.confirm.setOnClick {
            viewModel.viewModelScope.launch { TriggerSubmissionCoroutine(viewModel).run() }
        }

        mBinding.etDesc.setOnFocusChangeListener { _, hasFocus -> shouldFollowKeyboard = hasFocus }
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.llBottom) { _, insets ->
            val ime = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            if (ime > 0) KeyboardInsetListener(this)(ime) else ResetBottomMarginAction(this)()
            insets
        }

        viewModel.creatorData.observe(this, FunctionObserver { data -> if (data != null) bindData(data) })
        viewModel.taskCount.observe(this, FunctionObserver { updateCost() })
        viewModel.submitting.observe(this, FunctionObserver { success -> onSubmitted(success == true) })
        lifecycleScope.launch { viewModel.aiGenerationEvents.collect(AiConfirmCollector(this@CreatorImgActivity)) }
        lifecycleScope.launch { viewModel.clearFormEvents.collect(ResetFormCollector(this@CreatorImgActivity)) }
        lifecycleScope.launch { viewModel.parameterOptions.collect(SelectorListCollector(this@CreatorImgActivity)) }
        lifecycleScope.launch { viewModel.submissionEvents.collect(SubmitCollector(this@CreatorImgActivity)) }

        selectGender(gender)
        selectNumber(number)
        setNsfw(false)
        setFaceEnabled(false)
        clearFaceImage()
        viewModel.viewModelScope.launch { LoadInitialDataCoroutine(viewModel).run() }
    }

    /** Asks whether the AI should fill the parameters; confirming fetches random values. */
    fun showAiGenerationConfirmationDialog() {
        showDialog {
            content = getString(R.string.img_ai_fill_desc)
            setPositiveButton(listener = ConfirmDialogAction(this@CreatorImgActivity))
        }
    }

    /** Puts every field back to its start value; the loaded models and parameter groups stay. */
    fun resetFormToDefaults() {
        mBinding.etDesc.text?.clear()
        mBinding.ageContent.text?.clear()
        mBinding.heightContent.text?.clear()
        selectGender(Gender.FEMALE.value)
        selectNumber(1)
        setNsfw(false)
        setFaceEnabled(false)
        clearFaceImage()
        mBinding.createImgStyle.selectors.forEach { it.reset() }
        selectStyle(style)
    }

    /**
     * Checks the form and sends the task: an empty description, a required parameter with nothing
     * picked, or too few gems for the price stop it with their message or the recharge prompt.
     */
    fun submitGenerationRequest() {
        val desc = mBinding.etDesc.text?.toString().orEmpty()
        if (desc.isBlank()) {
            AppToasts.showMessage(getString(R.string.img_desc_empty))
            return
        }
        mBinding.createImgStyle.selectors.firstOrNull { !it.isValid() }?.let {
            AppToasts.showMessage(getString(R.string.img_param_required, it.parameterDetail?.detailTitle.orEmpty()))
            return
        }
        val price = (viewModel.creatorData.value?.creationPrice ?: 0) * number
        if ((UserWorker.getUserInfo()?.point ?: 0) < price) {
            // -1 is the code for too few gems: the activity answers it with the recharge prompt.
            SharedState.messageFlow.tryEmit(-1)
            return
        }
        val model = modelAdapter.items.firstOrNull { it.isModelSelected }
        val styleItem = styleAdapter.items.firstOrNull { it.isModelSelected }
        val formData = mapOf<String, Any?>(
            "model" to model?.modelContent.orEmpty(),
            "style" to mapOf((styleItem?.modelContent ?: "None") to styleItem?.modelPriority.orEmpty()),
            "gender" to gender,
            "age" to mBinding.ageContent.text?.toString().orEmpty(),
            "height" to mBinding.heightContent.text?.toString().orEmpty(),
            "is_nsfw" to if (mBinding.flNsfwSwitch.isSelected) "1" else "0",
            "text_input" to desc,
            "batch_size" to number,
            "param" to mBinding.createImgStyle.getAllSelectedParameters(),
        )
        val imageUri = if (mBinding.flFaceSwitch.isSelected) faceUri else null
        AppToasts.eventChannel.tryEmit(LoadingState(true, false))
        viewModel.viewModelScope.launch { SubmitGenerationCoroutine(imageUri, viewModel, formData).run() }
    }

    private fun onSubmitted(success: Boolean) {
        AppToasts.eventChannel.tryEmit(LoadingState(false, false))
        if (success) {
            GenerateImgDialog().show(supportFragmentManager)
        } else {
            AppToasts.showMessage(getString(R.string.generate_fail))
        }
    }

    private fun bindData(data: CreatorImgData) {
        val recreate = task
        task = null
        val detail = recreate?.imageTaskDetail
        if (detail != null && data.modelCollection.animatedModels.any { it.modelContent == detail.modelName }) {
            style = Style.FANTASY
        }
        setNsfw(detail?.nsfwFlag == "1")
        selectStyle(style, detail?.modelName, detail?.styleAttributes?.keys)
        if (recreate != null && detail != null) {
            selectGender(detail.genderType)
            selectNumber(recreate.taskCount.coerceIn(1, 4))
            mBinding.ageContent.setText(detail.personAge)
            mBinding.heightContent.setText(detail.personHeight)
            mBinding.etDesc.setText(detail.userInputText)
            val picked = detail.detailParams.toMap().map { (code, values) ->
                GenerationDetail(detailCode = code, detailContentList = values.map { ParameterValue(it, it) })
            }
            mBinding.createImgStyle.selectors.forEach { it.setSelectedDetail(picked) }
        }
        updateCost()
    }

    /** Shows the models of [style]; the named model and style are picked, else the first ones. */
    private fun selectStyle(style: Style, modelValue: String? = null, styleValues: Set<String>? = null) {
        this.style = style
        mBinding.clReal.isSelected = style == Style.REALISTIC
        mBinding.clFantasy.isSelected = style == Style.FANTASY
        val models = viewModel.creatorData.value?.modelCollection?.let {
            if (style == Style.REALISTIC) it.realisticModels else it.animatedModels
        }.orEmpty()
        modelAdapter.setItems(models)
        val model = models.firstOrNull { it.modelContent == modelValue } ?: models.firstOrNull()
        if (model != null) selectModel(model, styleValues) else styleAdapter.setItems(emptyList())
    }

    private fun selectModel(model: GenerationModel, styleValues: Set<String>?) {
        modelAdapter.items.forEach { it.isModelSelected = it === model }
        modelAdapter.notifyDataSetChanged()
        styleAdapter.setItems(model.styleVariations)
        val item = model.styleVariations.firstOrNull { styleValues != null && it.modelContent in styleValues }
            ?: model.styleVariations.firstOrNull()
        if (item != null) selectStyleItem(item)
    }

    private fun selectStyleItem(item: GenerationModel) {
        styleAdapter.items.forEach { it.isModelSelected = it === item }
        styleAdapter.notifyDataSetChanged()
    }

    private fun selectGender(value: Int) {
        gender = value
        mBinding.male.isSelected = value == Gender.MALE.value
        mBinding.female.isSelected = value == Gender.FEMALE.value
        mBinding.unknown.isSelected = value == Kind.UNKNOWN.value
    }

    private fun selectNumber(count: Int) {
        number = count
        listOf(mBinding.number1, mBinding.number2, mBinding.number3, mBinding.number4).forEachIndexed { index, view ->
            view.isSelected = index + 1 == count
        }
        viewModel.taskCount.value = count
    }

    private fun updateCost() {
        val total = (viewModel.creatorData.value?.creationPrice ?: 0) * number
        viewModel.totalCount.value = total
        mBinding.tvCoins.text = getString(R.string.n_coins, total.toString())
    }

    /** The parameter groups offer their NSFW or their plain values, so switching rebuilds them. */
    private fun setNsfw(enabled: Boolean) {
        mBinding.flNsfwSwitch.isSelected = enabled
        val details = viewModel.creatorData.value?.parameterCollection?.parameterDetails ?: return
        mBinding.createImgStyle.setDetails(details, enabled)
    }

    private fun setFaceEnabled(enabled: Boolean) {
        mBinding.flFaceSwitch.isSelected = enabled
        mBinding.clFaceUpload.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    private fun pickFaceImage() {
        // From Android 10 the picker needs no permission; before it, reading storage is asked first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            pickLauncher.launch("image/*")
        } else {
            permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }

    private fun clearFaceImage() {
        faceUri = null
        mBinding.ivFaceUpload.setImageResource(R.drawable.role_upload)
        mBinding.ivDelete.visibility = View.GONE
    }
}
