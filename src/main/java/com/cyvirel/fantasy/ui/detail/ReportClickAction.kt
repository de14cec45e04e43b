/*
 * Opens the report screen when a moment's view is clicked, passing the moment's card id under the
 * "image_id" extra so the report targets that card.
 */
package com.cyvirel.fantasy.ui.detail

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import com.cyvirel.fantasy.ui.set.ReportActivity
import com.cyvirel.fantasy_base.bean.MomentItem

class ReportClickAction(
    private val fragment: CharacterCardsFragment,
    private val moment: MomentItem,
) : (View) -> Unit {
    override fun invoke(view: View) {
        val intent = Intent(fragment.context, ReportActivity::class.java)
        intent.putExtras(bundleOf("image_id" to moment.cardId))
        fragment.startActivity(intent)
    }
}
