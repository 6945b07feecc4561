package app.ixnobex

/**
 * The article table block: its rows as mobile text, numbered or bulleted.
 */
data class ZalbeBexTable(
    val isNumbered: Boolean,
    val mobileItems: List<String>,
)
