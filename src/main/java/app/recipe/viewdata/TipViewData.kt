/*
 * One tip, with optional type text and optional value text.
 */
package app.recipe.viewdata

data class TipViewData(val type: String?, val value: String?)
