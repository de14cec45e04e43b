/*
 * The outcome of a password change as the server answered it: its code (1 for success) and its
 * message.
 */
package gender

class PasswordChangeResult(val code: Int, val message: String)
