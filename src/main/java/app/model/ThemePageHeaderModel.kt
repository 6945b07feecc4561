/*
 * Holds a theme page header's numeric id, its title and its images.
 */
package app.model

import app.image.ImageModel

data class ThemePageHeaderModel(val id: Long, val title: String, val images: List<ImageModel>)
