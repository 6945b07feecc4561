/*
 * Loading, failure with its Throwable, or success with ProductWithQuantity pairs.
 */
package app.shop.model

sealed class ProductsWithQuantityResult {
  data object Loading : ProductsWithQuantityResult()
  data class Error(val error: Throwable) : ProductsWithQuantityResult()
  data class Success(
    val productsWithQuantity: List<ProductWithQuantity>
  ) : ProductsWithQuantityResult()
}
