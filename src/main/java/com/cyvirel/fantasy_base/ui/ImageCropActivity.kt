/*
 * Crops one image named by intent extras and returns the outcome to the caller under the same
 * extra keys the uCrop library uses. initView sets the status bar inset and the load-failure
 * listener first. It then applies the size limits, aspect ratio and overlay, loads the input URI
 * into the crop view, and binds the back and confirm buttons. Confirm starts a crop whose callback
 * stores either a RESULT_OK intent with the output URI, ratio, size and offsets, or an error
 * result, and then finishes. Missing URIs, a load failure and a crop failure each end the
 * activity.
 */
package com.cyvirel.fantasy_base.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import com.cyvirel.fantasy_base.base.BaseVBActivity
import com.cyvirel.fantasy_base.databinding.ActivityImageCropBinding
import com.yalantis.ucrop.callback.BitmapCropCallback
import com.yalantis.ucrop.view.TransformImageView
import views.ViewUtils
import views.setOnClick

class ImageCropActivity : BaseVBActivity<ActivityImageCropBinding>() {
    companion object {
        private const val CROP_QUALITY = 100
        private const val DEFAULT_ASPECT_RATIO = 1
        /**
         * Pixel cap for each side of the result, applied only for a 1:1 ratio in
         * setupImageSizeConstraints.
         */
        private const val MAX_IMAGE_SIZE = 1024
    }

    /**
     * Read lazily on first use, once the activity has its intent; a missing extra gives 1, so with
     * no ratio extras the crop is 1:1.
     */
    private val aspectRatioX by lazy { intent.getIntExtra("com.yalantis.ucrop.AspectRatioX", DEFAULT_ASPECT_RATIO) }
    private val aspectRatioY by lazy { intent.getIntExtra("com.yalantis.ucrop.AspectRatioY", DEFAULT_ASPECT_RATIO) }
    private val isCircleCrop by lazy { intent.getBooleanExtra("com.yalantis.ucrop.CircleDimmedLayer", false) }

    /**
     * The error result is set before finish so that the caller receives it when loading the image
     * fails.
     */
    private val imageTransformListener = object : TransformImageView.TransformImageListener {
        override fun onLoadFailure(e: Exception) {
            handleCropError(e)
            finish()
        }
    }

    private fun calculateAspectRatio(): Float {
        return aspectRatioX.toFloat() / aspectRatioY.toFloat()
    }

    private fun configureCropImageView() {
        val cropImageView = mBinding.cropView.cropImageView
        cropImageView.setScaleEnabled(true)
        cropImageView.setRotateEnabled(false)
    }

    /**
     * The limits, the ratio and the overlay are all applied before loadImageFromIntent hands the
     * URIs to the view.
     */
    private fun configureImageCropping() {
        setupImageSizeConstraints()
        setupAspectRatio()
        setupCropOverlay()
        loadImageFromIntent()
    }

    private fun createBitmapCropCallback(): BitmapCropCallback {
        return object : BitmapCropCallback {
            override fun onBitmapCropped(
                resultUri: Uri,
                offsetX: Int,
                offsetY: Int,
                imageWidth: Int,
                imageHeight: Int,
            ) {
                // The reported aspect ratio is read from the view at crop time, not from the
                // intent extras.
                setSuccessResult(
                    resultUri,
                    mBinding.cropView.cropImageView.targetAspectRatio,
                    offsetX, offsetY, imageWidth, imageHeight,
                )
                finish()
            }

            override fun onCropFailure(t: Throwable) {
                handleCropError(t)
                finish()
            }
        }
    }

    /**
     * Stores result code 96 with the throwable under the error key; every caller then finishes, so
     * this is the result the caller sees.
     */
    private fun handleCropError(error: Throwable) {
        val intent = Intent().putExtra("com.yalantis.ucrop.Error", error)
        setResult(96, intent)
    }

    private fun hasValidAspectRatio(): Boolean {
        return aspectRatioX >= 0 && aspectRatioY >= 0
    }

    private fun isSquareAspectRatio(): Boolean {
        return aspectRatioX == DEFAULT_ASPECT_RATIO && aspectRatioY == DEFAULT_ASPECT_RATIO
    }

    private fun loadImageFromIntent() {
        val inputUri = intent.getParcelableExtra<Uri>("com.yalantis.ucrop.InputUri")
        val outputUri = intent.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri")
        // Scaling stays enabled and rotation is disabled, whether or not the URIs are present.
        configureCropImageView()

        if(inputUri != null && outputUri != null) {
            runCatching {
                // The view bounds both width and height of the loaded bitmap by its maxBitmapSize.
                mBinding.cropView.cropImageView.setImageUri(inputUri, outputUri)
            }.onFailure {
                handleCropError(it)
                finish()
            }
        } else {
            // Without both URIs the activity closes and this class sets no result.
            finish()
        }
    }

    // Stops pending animations, then crops the current view bitmap in the background
    private fun performImageCrop() {
        val cropImageView = mBinding.cropView.cropImageView
        val format = Bitmap.CompressFormat.PNG
        val callback = createBitmapCropCallback()
        // The outcome arrives through the callback built above.
        cropImageView.cropAndSaveImage(format, CROP_QUALITY, callback)
    }

    private fun setSuccessResult(
        uri: Uri,
        aspectRatio: Float,
        offsetX: Int,
        offsetY: Int,
        imageWidth: Int,
        imageHeight: Int,
    ) {
        val intent = Intent()
        intent.putExtra("com.yalantis.ucrop.OutputUri", uri)
        intent.putExtra("com.yalantis.ucrop.CropAspectRatio", aspectRatio)
        intent.putExtra("com.yalantis.ucrop.ImageWidth", imageWidth)
        intent.putExtra("com.yalantis.ucrop.ImageHeight", imageHeight)
        intent.putExtra("com.yalantis.ucrop.OffsetX", offsetX)
        intent.putExtra("com.yalantis.ucrop.OffsetY", offsetY)
        setResult(Activity.RESULT_OK, intent)
    }

    private fun setupAspectRatio() {
        if (hasValidAspectRatio()) {
            // When both extras are 0, 0/0 is NaN and is stored as 0f; for 16 and 9 the target is
            // about 1.78.
            val aspectRatio = calculateAspectRatio().let { if (it.isNaN()) 0f else it }
            mBinding.cropView.cropImageView.targetAspectRatio = aspectRatio
        }
    }

    private fun setupClickListeners() {
        // Back goes through the dispatcher, so registered back callbacks run before the default
        // handling.
        mBinding.backButton.setOnClick { onBackPressedDispatcher.onBackPressed() }
        mBinding.confirmButton.setOnClick { performImageCrop() }
    }

    private fun setupCropOverlay() {
        mBinding.cropView.overlayView.apply {
            // The grid is always hidden; circle mode also hides the rectangular frame and dims
            // everything outside a circle.
            setShowCropGrid(false)
            if (isCircleCrop) {
                setShowCropFrame(false)
                setCircleDimmedLayer(true)
            }
        }
    }

    private fun setupImageSizeConstraints() {
        // Only when both extras are exactly 1, which includes both being absent, is each side of
        // the result capped at 1024 pixels.
        if (isSquareAspectRatio()) {
            with(mBinding.cropView.cropImageView) {
                setMaxResultImageSizeX(MAX_IMAGE_SIZE)
                setMaxResultImageSizeY(MAX_IMAGE_SIZE)
            }
        }
    }

    private fun setupViews() {
        ViewUtils.fitStatusBar(mBinding.backButton)
        mBinding.cropView.cropImageView.setTransformImageListener(imageTransformListener)
    }

    override fun initView() {
        setupViews()
        configureImageCropping()
        setupClickListeners()
    }
}
