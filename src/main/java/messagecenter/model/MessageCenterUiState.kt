package messagecenter.model

/**
 * The message center screen: loading, no messages, failed, or the loaded rows (a date header
 * before the messages of that date).
 */
sealed class MessageCenterUiState {
    data object Loading : MessageCenterUiState()
    data object Empty : MessageCenterUiState()
    data object Error : MessageCenterUiState()

    data class Loaded(
        val messages: List<Any>,
        val isRefreshing: Boolean,
        val showError: Boolean,
    ) : MessageCenterUiState()
}
