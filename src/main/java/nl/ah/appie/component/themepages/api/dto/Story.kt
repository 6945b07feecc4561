/*
 * Titled story made of sections, which default to empty but accept null.
 */
package nl.ah.appie.component.themepages.api.dto

import androidx.annotation.Keep

@Keep
data class Story(
    val sections: List<Section>? = emptyList(),
    val subTitle: String? = null,
    val title: String? = null
)
