/*
 * Outcome of a validation check: either Valid, or Invalid carrying its error message.
 */
package gender

sealed class ValidationResult {
    object Valid : ValidationResult()
    data class Invalid(val errorMsg: String) : ValidationResult()
}
