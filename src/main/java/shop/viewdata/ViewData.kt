package shop.viewdata

/**
 * Marks the view data that the product-search result list shows as its own items (empty-result
 * views, the missing-product prompt), as against the plain product models it is built from.
 */
interface ViewData
