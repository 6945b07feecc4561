/*
 * Name and version default to empty strings, while requestId defaults to null.
 */
package nl.ah.appie.dto.recommendations

import androidx.annotation.Keep

@Keep
public data class Analytics(

    val name: String = "",

    val requestId: String? = null,

    val version: String = "",

)
