/*
 * Asks a new user for a nickname (typed, or a random one from the dice icon) and a gender (male 1,
 * female 2, unknown 0), showing the current avatar. Save is enabled once the name is not blank; it
 * sends the profile through UserWorker.updateUserInfo and then goes on to the home screen,
 * closing the screens behind it.
 */
package login

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.config.UserWorker
import app.ui.base.BaseBindingDialog
import com.cyvirel.fantasy.databinding.DialogUserBinding
import com.cyvirel.fantasy.ui.HomeActivity
import com.fantasychat.withai.R
import image.blur.loadImage
import kotlinx.coroutines.launch
import tracking.ActivityTracker
import views.ViewUtils
import kotlin.random.Random

/**
 * Four views feed the one save path: initView seeds the avatar, name and gender from the stored
 * user, the gender labels and dice change state in place, and save() reads the trimmed name and
 * the gender field only when the button is tapped.
 */
class UserInfoDialog : BaseBindingDialog<DialogUserBinding>() {

    /**
     * Written only by selectGender and read by save(); it is 0 until initView copies the stored
     * user's gender into it.
     */
    private var gender = 0

    override fun getDialogWidth(): Int = WindowManager.LayoutParams.MATCH_PARENT

    override fun initView() {
        val user = UserWorker.getUserInfo()
        binding.avatarImage.loadImage(user?.headImg, R.drawable.head_deafault)
        binding.nicknameInput.setText(user?.name.orEmpty())
        // A stored gender other than 0, 1 or 2 is kept in the field but selects none of the three
        // labels, and save() sends it unchanged unless the user taps one.
        selectGender(user?.gender ?: 0)
        binding.maleText.setOnClickListener(ViewUtils.ClickListener { selectGender(1) })
        binding.femaleText.setOnClickListener(ViewUtils.ClickListener { selectGender(2) })
        binding.unknownText.setOnClickListener(ViewUtils.ClickListener { selectGender(0) })
        binding.randomNameIcon.setOnClickListener(ViewUtils.ClickListener {
            // nextInt's upper bound is exclusive, so names run from User100000 to User999999;
            // setText fires the text watcher below, which re-enables save.
            binding.nicknameInput.setText("User${Random.nextInt(100000, 1000000)}")
        })
        binding.nicknameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateSaveState()
            }
        })
        // Needed once by hand because the name was set before the watcher was added, so that
        // setText did not refresh the button.
        updateSaveState()
        binding.saveButton.setOnClickListener(ViewUtils.ClickListener { save() })
    }

    private fun selectGender(value: Int) {
        gender = value
        binding.maleText.isSelected = value == 1
        binding.femaleText.isSelected = value == 2
        binding.unknownText.isSelected = value == 0
    }

    private fun updateSaveState() {
        // A name of only spaces such as "   " keeps the button disabled, matching the trim that
        // save() applies.
        val enabled = binding.nicknameInput.text?.isNotBlank() == true
        binding.saveButton.isEnabled = enabled
        // The shadow covers the button exactly while it is disabled.
        binding.saveShadowLayout.isVisible = !enabled
    }

    private fun save() {
        val name = binding.nicknameInput.text.toString().trim()
        // Disabled for the whole request so a second tap cannot send the profile twice; only the
        // failure branch turns it back on, since success closes the dialog.
        binding.saveButton.isEnabled = false
        lifecycleScope.launch {
            runCatching {
                UserWorker.updateUserInfo {
                    it.nickname = name
                    it.gender = gender
                }
            }.onSuccess {
                goHome()
            }.onFailure {
                it.printStackTrace()
                binding.saveButton.isEnabled = true
            }
        }
    }

    private fun goHome() {
        val activity = requireActivity()
        // Started before this dialog is dismissed, while requireActivity() still has an attached
        // activity to return.
        activity.startActivity(Intent(activity, HomeActivity::class.java).putExtras(bundleOf()))
        dismissAllowingStateLoss()
        runCatching {
            // Finishes a copy of the tracker's list, so the loop is unaffected if finishing a
            // screen changes the list; runCatching drops any failure from a screen that cannot be
            // finished.
            ActivityTracker.activities.toList().forEach { it.finish() }
        }
    }
}
