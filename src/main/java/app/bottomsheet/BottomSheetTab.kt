package app.bottomsheet

/**
 * The tab the order-mode sheet shows: shopping in the store or online, as `garletro.GarleTro` names the two choices.
 */
enum class BottomSheetTab {
    STORE,
    ECOM,
}
