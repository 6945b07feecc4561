package nl.ah.appie.dto.order

import androidx.annotation.Keep

/** Error detail */
@Keep
data class OrderValidation(val code: String? = null,
                           val detail: String? = null,
                           val validationData: List<ValidationData> = emptyList())
