/*
 * Holds one click callback type for the password dialog, chosen by kind. Kind 0 dismisses it, kind
 * 1 toggles the confirm field's visibility through eyeToggle, and any other value fills the email field.
 */
package gender

import com.cyvirel.fantasy_base.bean.UserInfoBean

internal class PasswordDialogClick(private val kind: Int, private val owner: PasswordChangeDialog) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> owner.dismissAllowingStateLoss()
            1 -> owner.eyeToggle.toggle(owner.binding.confirmPassword, owner.binding.confirmEye)
            else -> {
                // This throws if p1 is null or is not a UserInfoBean.
                val it = p1 as UserInfoBean
                owner.binding.email.setText(it.email)
            }
        }
    }
}
