package products

import app.products.domain.ProductRepository

/**
 * The scanner's product lookup by barcode; the scanner asks its repository directly.
 */
class GetProductsByBarCodeUseCase(val productRepository: ProductRepository)
