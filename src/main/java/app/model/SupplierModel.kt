/*
 * Describes a supplier by its name and a list of images.
 */
package app.model

import app.image.ImageModel

data class SupplierModel(val name: String, val images: List<ImageModel>)
