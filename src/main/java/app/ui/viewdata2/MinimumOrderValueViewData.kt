package app.ui.viewdata2

import s1.b_2

/**
 * Holds a single text value of type b_2.
 */
data class MinimumOrderValueViewData(
    val text: b_2
)
