/*
 * Content for a version warning, in which every field is optional and defaults to null.
 */
package app.version2

import app.image.ImageModel

data class SupportWarning(
    val buttonText: String? = null,
    val buttonUrl: String? = null,
    val image: ImageModel? = null,
    val message: String? = null,
    val title: String? = null
)
