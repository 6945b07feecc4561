package app.productsearch3

// Records the campaign visits for the given campaign ids
suspend fun campaignCountCoroutine(
    viewModel: ProductSearchViewModel,
    campaignIds: IntArray,
) {
    val shoppingListRepository = viewModel.deps.shoppingListRepository
    // The ids are spread as varargs; an empty array passes no ids.
    shoppingListRepository.recordVisitIds(*campaignIds)
}
