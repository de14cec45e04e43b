package com.cyvirel.fantasy_base.ui

import app.di.s0_2
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.AsyncTask
import com.cyvirel.fantasy_base.base.BaseVBActivity
import com.cyvirel.fantasy_base.databinding.ActivityImageCropBinding
import com.yalantis.ucrop.view.TransformImageView
import views.onClick
import views.setupView

/**
 * Crop screen driven by intent extras under "com.yalantis.ucrop" keys. Success sets RESULT_OK with
 * the output uri, ratio, size and offsets. Failure sets an error extra. Either way the screen
 * finishes.
 */
class ImageCropActivity : BaseVBActivity<ActivityImageCropBinding>() {
    companion object {
        private const val CROP_QUALITY = 100
        private const val DEFAULT_ASPECT_RATIO = 1
        private const val MAX_IMAGE_SIZE = 1024
    }

    /**
     * Missing ratio extras fall back to 1, so a caller that passes none gets a 1:1 ratio.
     */
    private val aspectRatioX by lazy { intent.getIntExtra("com.yalantis.ucrop.AspectRatioX", DEFAULT_ASPECT_RATIO) }
    private val aspectRatioY by lazy { intent.getIntExtra("com.yalantis.ucrop.AspectRatioY", DEFAULT_ASPECT_RATIO) }
    private val isCircleCrop by lazy { intent.getBooleanExtra("com.yalantis.ucrop.CircleDimmedLayer", false) }

    /**
     * A load or transform exception sets the error result and closes the screen.
     */
    private val imageTransformListener = object : TransformImageView.a_2 {
        override fun a(e: Exception) {
            handleCropError(e)
            finish()
        }
    }

    private fun calculateAspectRatio(): Float {
        // Float division, so 16 and 9 give about 1.78 instead of the integer 1.
        return aspectRatioX.toFloat() / aspectRatioY.toFloat()
    }

    private fun configureCropImageView() {
        val cropImageView = mBinding.cropView.cropImageView
        cropImageView.setScaleEnabled(true)
        cropImageView.setRotateEnabled(false)
    }

    private fun configureImageCropping() {
        // Loading is started last, after size limits, ratio and overlay are applied to the view.
        setupImageSizeConstraints()
        setupAspectRatio()
        setupCropOverlay()
        loadImageFromIntent()
    }

    /**
     * Both outcomes finish the activity, so each crop delivers exactly one result.
     */
    private fun createBitmapCropCallback(): d7.a_2 {
        return object : d7.a_2 {
            override fun a(
                resultUri: Uri,
                offsetX: Int,
                offsetY: Int,
                imageWidth: Int,
                imageHeight: Int,
            ) {
                setSuccessResult(
                    resultUri,
                    mBinding.cropView.cropImageView.targetAspectRatio,
                    offsetX, offsetY, imageWidth, imageHeight,
                )
                finish()
            }

            override fun b(t: Throwable) {
                handleCropError(t)
                finish()
            }
        }
    }

    private fun handleCropError(error: Throwable) {
        val intent = Intent().putExtra("com.yalantis.ucrop.Error", error)
        // Callers read the Throwable from the error extra. Throwable is Serializable, so putExtra
        // accepts it.
        setResult(96, intent)
    }

    private fun hasValidAspectRatio(): Boolean {
        // Zero passes this check. The 0/0 case is handled in setupAspectRatio.
        return aspectRatioX >= 0 && aspectRatioY >= 0
    }

    private fun isSquareAspectRatio(): Boolean {
        return aspectRatioX == DEFAULT_ASPECT_RATIO && aspectRatioY == DEFAULT_ASPECT_RATIO
    }

    private fun loadImageFromIntent() {
        val inputUri = intent.getParcelableExtra<Uri>("com.yalantis.ucrop.InputUri")
        val outputUri = intent.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri")
        // Scaling is on and rotation off, so the angle captured at crop time stays as loaded.
        configureCropImageView()

        // Without both uris there is nothing to read or write. The screen closes without setting a
        // result, so the caller gets RESULT_CANCELED.
        if(inputUri != null && outputUri != null) {
            runCatching {
                val cropImageView = mBinding.cropView.cropImageView
                val maxBitmapSize = cropImageView.maxBitmapSize
                val context = cropImageView.context
                val loadListener = com.yalantis.ucrop.view.a_2(cropImageView)
                // The same limit bounds both width and height of the loaded bitmap.
                f7.b_2(context, inputUri, outputUri, maxBitmapSize, maxBitmapSize, loadListener)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
            }.onFailure {
                handleCropError(it)
                finish()
            }
        } else {
            finish()
        }
    }

    // Stops pending animations, then crops the current view bitmap in the background
    private fun performImageCrop() {
        val cropImageView = mBinding.cropView.cropImageView
        // PNG is lossless, so the quality value of 100 does not change the output.
        val format = Bitmap.CompressFormat.PNG
        val callback = createBitmapCropCallback()
        cropImageView.removeCallbacks(cropImageView.D)
        cropImageView.removeCallbacks(cropImageView.E)
        cropImageView.setImageToWrapCropBounds(false)
        val cropRect = cropImageView.y
        val imageRect = s0_2.Q(cropImageView.a)
        val currentScale = cropImageView.currentScale
        val currentAngle = cropImageView.currentAngle
        val imageState = e7.d()
        imageState.a = cropRect
        imageState.b = imageRect
        imageState.c = currentScale
        imageState.d = currentAngle
        val maxResultSizeX = cropImageView.H
        val maxResultSizeY = cropImageView.I
        val imageInputPath = cropImageView.imageInputPath
        val imageOutputPath = cropImageView.imageOutputPath
        cropImageView.getExifInfo()
        val cropParameters = e7.b_2()
        cropParameters.a = maxResultSizeX
        cropParameters.b = maxResultSizeY
        cropParameters.c = format
        cropParameters.d = CROP_QUALITY
        cropParameters.e = imageInputPath
        cropParameters.f = imageOutputPath
        cropParameters.g = cropImageView.imageInputUri
        cropParameters.h = cropImageView.imageOutputUri
        val context = cropImageView.context
        val viewBitmap = cropImageView.viewBitmap
        // Runs on the shared thread pool. The outcome arrives through the callback built above.
        f7.a_2(context, viewBitmap, imageState, cropParameters, callback)
            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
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
            // 0/0 gives NaN, which is stored as 0f instead.
            val aspectRatio = calculateAspectRatio().let { if (it.isNaN()) 0f else it }
            mBinding.cropView.cropImageView.targetAspectRatio = aspectRatio
        }
    }

    private fun setupClickListeners() {
        // Going through the dispatcher lets registered back callbacks run.
        mBinding.backButton.onClick { onBackPressedDispatcher.onBackPressed() }
        mBinding.cropButton.onClick { performImageCrop() }
    }

    private fun setupCropOverlay() {
        mBinding.cropView.overlayView.apply {
            setShowCropGrid(false)
            // The grid is always hidden. Circle crop also hides the rectangular frame and dims
            // outside a circle.
            if (isCircleCrop) {
                setShowCropFrame(false)
                setCircleDimmedLayer(true)
            }
        }
    }

    private fun setupImageSizeConstraints() {
        // The 1024×1024 cap applies only to a 1:1 ratio, including when no ratio extras are given.
        // Other ratios keep the view's own limits.
        if (isSquareAspectRatio()) {
            with(mBinding.cropView.cropImageView) {
                setMaxResultImageSizeX(MAX_IMAGE_SIZE)
                setMaxResultImageSizeY(MAX_IMAGE_SIZE)
            }
        }
    }

    private fun setupViews() {
        mBinding.backButton.setupView()
        mBinding.cropView.cropImageView.setTransformImageListener(imageTransformListener)
    }

    override fun initView() {
        setupViews()
        configureImageCropping()
        setupClickListeners()
    }
}
