package navargs

/** How a product detail screen is shown. */
enum class ProductDetailMode {
    REGULAR,
    SPONSORED_CONTENT,
    CHOOSE_PRODUCT,
    BONUS_BOX_ACTIVATED,
    BONUS_BOX_PREVIEW
}
