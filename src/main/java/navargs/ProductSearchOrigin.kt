package navargs

/** Where a product search was started from. */
enum class ProductSearchOrigin {
    Deeplink
}
