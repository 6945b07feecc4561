/*
 * Groups order validation details: lines, error type, category, mov and amounts.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep

@Keep
data class ValidationData(
    val orderLines: List<ValidationOrderLine>? = emptyList(),
    val errorType: String? = null,
    val categoryName: String? = null,
    val mov: Int? = null,
    val totalAmount: Amount? = null,
    val minimalAmount: Amount? = null,
)
