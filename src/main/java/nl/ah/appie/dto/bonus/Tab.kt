/*
 * Pairs a tab description with its list of URL metadata entries.
 */
package nl.ah.appie.dto.bonus

import androidx.annotation.Keep

@Keep
data class Tab(
    val description: String,
    val urlMetadataList: List<UrlMetadata>,
)
