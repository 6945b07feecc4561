/*
 * Singleton tab click event whose action description is "Home".
 */
package app.analytics.tabclick

data object HomeTabClickEvent : TabClickEvent("Home")
