/*
 * Holds an image URL with its width and height, which are zero when unset.
 */
package nl.ah.appie.domaindata.products.dto

import androidx.annotation.Keep

@Keep
data class Image(

    val height: Int = 0,

    val url: String = "",

    val width: Int = 0
)
