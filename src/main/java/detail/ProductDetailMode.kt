package detail

/** How the legacy product page activity opens its page: as itself, or to choose it as an alternative. */
enum class ProductDetailMode {
    REGULAR,
    CHOOSE_ALTERNATIVE
}
