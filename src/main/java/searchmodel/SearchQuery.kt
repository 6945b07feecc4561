package searchmodel

/** The text a search runs for; [isSubmitted] when the member confirmed it rather than typed it. */
data class SearchQuery(val text: String, val isSubmitted: Boolean = false)
