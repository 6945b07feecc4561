/*
 * Wraps a throwable so that an ErrorResult can carry it as its error.
 */
package productdetail.viewdata

data class ProductDetailErrorViewData(val throwable: Throwable)
