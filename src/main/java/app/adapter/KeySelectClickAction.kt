/*
 * Removes the tapped key from the adapter before invoking attachedCallback, so the callback runs
 * after the list has already lost that key.
 */
package app.adapter

import android.view.View

class KeySelectClickAction(private val adapter: KeySelectAdapterItem, private val position:Int,private val key:String): (View) -> Unit {

    override fun invoke(view: View) {
        adapter.removeItem(position)
        adapter.attachedCallback?.invoke(key,position)
    }
}
