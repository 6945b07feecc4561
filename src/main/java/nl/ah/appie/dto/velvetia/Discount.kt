package nl.ah.appie.dto.velvetia

import androidx.annotation.Keep

/**
 * Réduction
 */
@Keep
data class Discount(
    val descriptions: List<String> = emptyList(),
    val discount: Int = 0,
    val icon: String? = null,
    val items: List<String>? = emptyList(),
    val text: String? = null,
)
