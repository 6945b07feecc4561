/*
 * Holds kitchen appliance names as plain strings.
 */
package app.recipe.viewdata

data class KitchenAppliancesViewData(val items: List<String>)
