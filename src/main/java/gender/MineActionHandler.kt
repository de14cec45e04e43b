/*
 * Uses the same index-chosen dispatch as MineActionClick but is typed as (Any?) -> Unit so it can
 * also serve as a result callback. Index 0 runs the check-in guard, 1 opens the role list, 2 opens
 * the gems list, and any other index treats its argument as an ad result.
 */
package gender

import android.content.Intent
import androidx.core.os.bundleOf
import app.ui.base.AppToasts
import com.fantasychat.withai.R
import com.cyvirel.fantasy.ui.create.role.RoleListActivity
import com.cyvirel.fantasy.ui.gems.GemsListActivity

// Click and ad-result handlers of the mine page, picked by index
class MineActionHandler(
    private val fragment: MineFragment,
    private val index: Int
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        // arg is ignored for indexes 0 to 2.
        when(index){
            0->{
                if (fragment.signInfo?.checked == true) {
                    AppToasts.showMessage(fragment.getString(R.string.already_signed))
                } else {
                    fragment.viewModel.checkIn(0)
                }
                return
            }
            1->{
                val intent = Intent(fragment.context, RoleListActivity::class.java)
                intent.putExtras(bundleOf())
                fragment .startActivity(intent)
            }
            2->{
                val intent = Intent(fragment.context, GemsListActivity::class.java)
                intent.putExtras(bundleOf())
                fragment .startActivity(intent)
            }
            else -> {
                // For the remaining indexes, arg must be a non-null Boolean, or the cast throws.
                // True claims the ad reward with checkIn(1), and false shows the
                // advertisement-failed toast.
                if (arg as Boolean) {
                    fragment.viewModel.checkIn(1)
                } else {
                    AppToasts.showMessage(fragment.getString(R.string.advertisement_fail))
                }
            }
        }
    }
}
