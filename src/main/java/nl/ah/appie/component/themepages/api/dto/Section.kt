/*
 * Optional image with paragraphs, which default to empty but accept null.
 */
package nl.ah.appie.component.themepages.api.dto

import androidx.annotation.Keep

@Keep
data class Section(
    val image: Image? = null,
    val paragraphs: List<String>? = emptyList()
)
