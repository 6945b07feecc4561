package no

/**
 * Where a save call of the recipe builder stands: not made yet, running, or finished with a success or an error.
 */
enum class MutationState {
    NOT_CALLED,
    LOADING,
    SUCCESS,
    ERROR,
}
