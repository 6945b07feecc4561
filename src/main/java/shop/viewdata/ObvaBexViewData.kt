package shop.viewdata

/**
 * A smart note card among the search results: it takes a grid cell as a product card does, so the
 * lanes placed after full rows count it with the products.
 */
class ObvaBexViewData
