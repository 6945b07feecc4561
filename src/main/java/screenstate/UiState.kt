package screenstate

/**
 * The state a screen shows: still loading, or loaded with its content (which may be loading
 * more).
 */
sealed interface UiState {

    data object Loading : UiState

    data class Loaded(val content: Any?, val isLoading: Boolean = false) : UiState
}
