/*
 * Singleton tab click event whose action description is "Mijn List".
 */
package app.analytics.tabclick

data object MyListTabClickEvent : TabClickEvent("Mijn List")
