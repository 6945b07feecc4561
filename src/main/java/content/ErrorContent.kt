package content

/** A part of the content that failed to load, with the tag of the item it stands for. */
data class ErrorContent(val tag: String)
