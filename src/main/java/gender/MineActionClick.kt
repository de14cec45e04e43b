/*
 * Implements a View click callback whose behaviour is fixed by the index passed at construction
 * and acts on the given fragment. Index 0 runs the same check-in guard as the page's own buttons,
 * 1 opens the character cards screen, and any other value opens the gems list.
 */
package gender

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import app.ui.base.AppToasts
import com.fantasychat.withai.R
import com.cyvirel.fantasy.ui.detail.CharacterCardsActivity
import com.cyvirel.fantasy.ui.gems.GemsListActivity

// Click handlers of the mine page, picked by index
class MineActionClick(
    private val fragment: MineFragment,
    private val index: Int
) : (View) -> Unit {
    override fun invoke(v: View) {
        when (index) {
            0 -> {
                // Only a checked value of true shows the toast; a null signInfo or false calls
                // checkIn(0), and return ends the call there.
                if (fragment.signInfo?.checked == true) {
                    AppToasts.showMessage(fragment.getString(R.string.already_signed))
                } else {
                    fragment.viewModel.checkIn(0)
                }
                return
            }

            1->{
                val intent = Intent(fragment.context, CharacterCardsActivity::class.java)
                intent.putExtras(bundleOf())
                fragment .startActivity(intent)
            }
            else -> {
                // Reached for every index other than 0 and 1, including negative ones.
                val intent = Intent(fragment.context, GemsListActivity::class.java)
                intent.putExtras(bundleOf())
                fragment .startActivity(intent)
            }

        }
    }
}
