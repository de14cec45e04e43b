/*
 * Sends a back press to the fragment's activity, as the system back key would.
 */
package character.creation

import androidx.fragment.app.Fragment

internal fun goBack(fragment: Fragment) {
    fragment.activity?.onBackPressedDispatcher?.onBackPressed()
}
