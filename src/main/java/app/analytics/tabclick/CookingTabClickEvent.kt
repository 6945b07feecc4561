/*
 * Singleton tab click event whose action description is "Koken".
 */
package app.analytics.tabclick

data object CookingTabClickEvent : TabClickEvent("Koken")
