/*
 * Holds a product list together with its DataLakeModel in one value.
 */
package product.model

import app.checkout7.DataLakeModel
import app.checkout7.Product2

data class DontForgetProductsList(
    val products: List<Product2>,
    val dataLake: DataLakeModel
)
