/*
 * Runs a password change off the main thread: the outer class switches to Dispatchers.IO and
 * invokes the nested class there, which forwards the passwords to executePasswordChange. The
 * outcome arrives through passwordResult, not a return value.
 */
package gender

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChangePasswordCoroutine(private val viewModel: UserAccountViewModel, private val oldPassword: String, private val newPassword: String, private val confirmPassword: String) {
    // 在 IO 调度器上执行修改密码
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            ChangePasswordInnerCoroutine(viewModel, oldPassword, newPassword, confirmPassword)()
        }
    }

    class ChangePasswordInnerCoroutine(private  val viewModel: UserAccountViewModel, private val oldPassword: String, private val newPassword: String, private val confirmPassword: String) {
       suspend operator fun invoke() {
           viewModel.executePasswordChange(oldPassword, newPassword, confirmPassword)
        }
    }
}
