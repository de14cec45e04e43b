/*
 * Told which item a wheel (TimerWheel) settled on after the user scrolled it.
 */
package app.widget

interface OnItemSelectedListener {
    fun onItemSelected(obj: Any)
}
