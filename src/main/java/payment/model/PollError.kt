/*
 * Two field-less poll failures, told apart only by type.
 */
package payment.model

sealed interface PollError {

    public data object Unavailable : PollError
    public data object GenericError : PollError
}
