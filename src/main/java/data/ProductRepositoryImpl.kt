package data

import domain.ProductRepository

/** The product repository over the product service. */
class ProductRepositoryImpl(val service: ProductService) : ProductRepository
