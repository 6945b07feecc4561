package app.checkout.viewmodel

/**
 * Argument keys of the product favourite groups sheet (FragmentViewModelDelegate), set by the fragment
 * factory and read by LordaZaProductViewModel from its SavedStateHandle.
 */
object FavoriteProductGroupsArgs {
    const val PRODUCT_ID = "product_id"

    /** Whether the product page opened the sheet (the create-list events' isProductDetailPage). */
    const val HAS_SELECTION = "has_selection"
}
