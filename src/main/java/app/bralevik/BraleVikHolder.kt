/*
 * Holds a single ProductRepository as the public braleVikRepository property.
 */
package app.bralevik

import product.ProductRepository

class BraleVikHolder(
    val braleVikRepository: ProductRepository,
)
