package actions

/**
 * The product actions a product detail view model takes on by delegation.
 */
interface ProductActions
