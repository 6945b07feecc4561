package app.product.details2

/**
 * The product detail's "what is Nutri-Score" click as its NutriScore row holds it: a callback taking nothing.
 */
interface DetailsFunction : () -> Unit
