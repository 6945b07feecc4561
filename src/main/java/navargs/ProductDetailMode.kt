package navargs

/** How a product detail screen is shown. */
enum class ProductDetailMode {
    REGULAR,
    SPONSORED_CONTENT,
    CHOOSE_PRODUCT,
    BONUS_BOX_ACTIVATED,
    BONUS_BOX_PREVIEW;

    /** Whether the screen has its own toolbar: not inside the bonus box, which shows its own. */
    fun showsToolbar(): Boolean = this != BONUS_BOX_ACTIVATED && this != BONUS_BOX_PREVIEW
}
