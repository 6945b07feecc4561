/*
 * The result of a check: one of two limits exceeded, or None.
 */
package validation

sealed interface ValidationError {
    data object AmountExceeded : ValidationError
    data object LengthExceeded: ValidationError

    data object None : ValidationError

}
