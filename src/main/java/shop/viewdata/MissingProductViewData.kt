/*
 * A stateless marker. As a data object, it is a singleton with a readable toString.
 */
package shop.viewdata

data object MissingProductViewData : ViewData
