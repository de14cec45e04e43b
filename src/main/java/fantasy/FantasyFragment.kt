/*
 * The home screen's Create tab: four entries, each opening its screen with an empty bundle: create
 * an image (CreatorImgActivity), create a role (CharacterCreationActivity), the image generation
 * tasks (CreatorListActivity) and the user's roles (RoleListActivity).
 */
package fantasy

import android.content.Intent
import androidx.core.os.bundleOf
import app.ui.base.BaseBindingFragment
import com.cyvirel.fantasy.databinding.FragmentCreateBinding
import com.cyvirel.fantasy.ui.create.img.CreatorImgActivity
import com.cyvirel.fantasy.ui.create.img.CreatorListActivity
import com.cyvirel.fantasy.ui.create.role.RoleListActivity
import com.cyvirel.fantasy.ui.create.role.creation.CharacterCreationActivity
import views.ViewUtils
import views.setOnClick

class FantasyFragment : BaseBindingFragment<FragmentCreateBinding>() {

    override fun initView() {
        ViewUtils.fitStatusBar(binding.root)
        binding.createImageLayout.setOnClick { open(CreatorImgActivity::class.java) }
        binding.createRoleLayout.setOnClick { open(CharacterCreationActivity::class.java) }
        binding.generateTaskLayout.setOnClick { open(CreatorListActivity::class.java) }
        binding.myRoleLayout.setOnClick { open(RoleListActivity::class.java) }
    }

    private fun open(activity: Class<*>) {
        startActivity(Intent(context, activity).apply { putExtras(bundleOf()) })
    }
}
