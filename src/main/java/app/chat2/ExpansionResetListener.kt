/*
 * Acts as an accordion, so when one scene group expands, every other group collapses.
 */
package app.chat2

import com.cyvirel.fantasy.ui.chat.MsgSceneItem

class ExpansionResetListener(
    private val items: List<MsgSceneItem>,
    private val expandedIndex: Int
) : (Boolean) -> Unit {
    override fun invoke(expanded: Boolean) {
        // Only an expansion triggers the reset; for example, with four items and expandedIndex 2,
        // items 0, 1 and 3 collapse.
        if (expanded) {
            // 收起所有不是当前选中的组
            items.forEachIndexed { resetIndex, item ->
                if (resetIndex != expandedIndex) {
                    item.setExpansionState(false)
                }
            }
        }
    }
}
