/*
 * Click handler that asks the fragment's view model to collect the clicked character, passing only
 * its id.
 */
package app.ui

import android.view.View
import com.cyvirel.fantasy_base.bean.CharacterBean

internal class CollectRobotClick(
    val bean: CharacterBean, val fragment: HomeSubFragment
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val viewModel = fragment.viewModel
        val id = bean.id
        viewModel.collectTheRobot(id)
    }
}
