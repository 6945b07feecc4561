/*
 * Size and url of one image; each field is optional and defaults to null.
 */
package nl.ah.appie.domaindata.taxonomy.data.dto

import androidx.annotation.Keep

@Keep
data class Image(
    val height: Int? = null,
    val url: String? = null,
    val width: Int? = null
)
