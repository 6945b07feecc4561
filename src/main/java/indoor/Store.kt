package indoor

/** The store whose indoor map the member walks. */
data class Store(val id: Long, val name: String = "")
