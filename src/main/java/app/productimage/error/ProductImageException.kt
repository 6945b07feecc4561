/*
 * A product image error that carries a message and is a NavigationRequest.
 */
package app.productimage.error

import app.navigation.NavigationRequest

internal class ProductImageException(
    message: String,
) : NavigationRequest(message)
