/*
 * Singleton tab click event whose action description is "Producten".
 */
package app.analytics.tabclick

data object ProductsTabClickEvent : TabClickEvent("Producten")
