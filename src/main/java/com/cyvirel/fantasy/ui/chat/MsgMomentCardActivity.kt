/*
 * Shows the moment images passed in the intent in a swipeable pager, with indicator dots for the
 * first two pages. A save button downloads the current page's image through fetchToCache and
 * reports success or failure in a toast. On SDK versions below 29, saving first asks for the
 * storage permission. The permission callback then looks up the current page again and downloads
 * that image, and a denial does nothing.
 */
package com.cyvirel.fantasy.ui.chat

import app.chat2.MomentImageBinder
import android.Manifest
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.fantasychat.withai.R
import com.cyvirel.fantasy.common.BaseFantasyActivity
import com.cyvirel.fantasy.databinding.ActivityMomentCardBinding
import com.cyvirel.fantasy_base.bean.ChatMomentImage
import image.blur.fetchToCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.base.AppToasts
import views.ViewUtils

class MsgMomentCardActivity : BaseFantasyActivity<ActivityMomentCardBinding>() {

    /**
     * Built on first access from the "list" extra. A missing extra gives an empty list, so every
     * getOrNull lookup returns null and save does nothing.
     */
    val imgList by lazy {
        intent.getParcelableArrayListExtra<ChatMomentImage>("list") ?: arrayListOf()
    }


    private var job: Job? = null

    val adapter by lazy { MomentImageBinder() }

    /**
     * Created when the activity is constructed, because result launchers must be registered before
     * the activity starts. If the user swipes while the dialog is open, the image saved is the
     * page shown when the result arrives, not the one the user tapped save on.
     */
    private val storagePermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                lifecycleScope.launch {
                    val img =imgList.getOrNull(mBinding.vp.currentItem)
                    if(img != null) {
                        download(img)
                    }
                }
            }
        }

    /**
     * Fetches on the IO dispatcher, then switches to Main to show the result toast. A null
     * wholeUrl is passed on as an empty string.
     */
    suspend fun download(image:ChatMomentImage):Unit {
       withContext(Dispatchers.IO){
           val success = fetchToCache(this@MsgMomentCardActivity, image.wholeUrl ?: "")
           withContext(Dispatchers.Main){
               withContext(Dispatchers.Main){
                   if(success){
                       withContext(Dispatchers.Main){
                           AppToasts.showMessage(getString(R.string.download_success))
                       }
                   }else{
                       withContext(Dispatchers.Main){
                           AppToasts.showMessage(getString(R.string.download_failed))
                       }
                   }
               }
           }
       }
    }

    private fun save(image:ChatMomentImage) {
        lifecycleScope.launch {
            // Below Android 10 the storage permission has to be granted before saving
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // Ends without downloading here; the download only happens from the launcher
                // callback, and only if permission is granted.
                storagePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                return@launch
            }
            download(image)
        }
    }

    override fun initView() {
        ViewUtils.setOnClick(mBinding.back){
            onBackPressedDispatcher.onBackPressed()
        }
        ViewUtils.dismissKeyboardOnTouch(mBinding.llContent)

        ViewUtils.setOnClick(mBinding.save){
            imgList.getOrNull(mBinding.vp.currentItem)?.let {
                save(it)
            }
        }

        initVp()
    }

    fun initVp(){
        mBinding.vp.adapter = adapter
        // Keeps up to two pages on each side of the current one built, so the images next to it
        // are already bound when swiped to.
        mBinding.vp.offscreenPageLimit = 2
        adapter.setItems(imgList)
        mBinding.vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Only two dots exist. For example, position 0 highlights dot1 and position 1
                // highlights dot2, while position 2 leaves both in the normal style.
                mBinding.dot1.setBackgroundResource(if (position ==0) R.drawable.drawable_dot_2 else R.drawable.drawable_dot_1)
                mBinding.dot2.setBackgroundResource(if (position ==1) R.drawable.drawable_dot_2 else R.drawable.drawable_dot_1)

            }
        })

        // With one image only dot1 is shown, and with no images both dots are hidden.
        mBinding.dot1.isVisible = imgList.size > 0
        mBinding.dot2.isVisible = imgList.size > 1


    }

    override fun onDestroy() {
        super.onDestroy()
        job?.cancel()
    }

    override fun onResume() {
        super.onResume()
    }

}
