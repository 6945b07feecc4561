package content

/** A loaded part of the content. */
data class ResultContent(val data: Any)
