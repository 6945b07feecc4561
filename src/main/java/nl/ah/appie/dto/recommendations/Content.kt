/*
 * Pairs a Long quantity with a unit string; both default to null.
 */
package nl.ah.appie.dto.recommendations

import androidx.annotation.Keep

@Keep
public data class Content(

    val quantity: Long? = null,

    val unit: String? = null,

)
