/*
 * Every field defaults to zero, empty or false, so it builds with no arguments.
 */
package product.model

import app.image.ImageModel

data class DorvaRexModel(
    val id: Long = 0,
    val title: String = "",
    val images: List<ImageModel> = emptyList(),
    val isNix18: Boolean = false,
    val slugifiedName: String = "",
)
