/*
 * Holds the property icons to be shown together as one list.
 */
package app.model.basket

data class PropertyIconListViewData(
    val propertyIcons: List<PropertyIconViewData>
)
