package searchbase

/** What a search screen shows: a search running, the results of the last one, or its failure. */
sealed class SearchState {
    object Loading : SearchState()
    data class Results(val items: List<Any>) : SearchState()
    data class Failed(val error: Throwable) : SearchState()
}
