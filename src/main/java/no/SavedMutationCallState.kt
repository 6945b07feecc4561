/*
 * Pairs an operation's current MutationState with its last successful value.
 */
package no

data class SavedMutationCallState<T>(
    val currentState: MutationState = MutationState.NOT_CALLED,
    val lastSuccessState: T? = null,
)
