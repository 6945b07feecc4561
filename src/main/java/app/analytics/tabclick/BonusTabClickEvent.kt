/*
 * Singleton tab click event whose action description is "Bonus".
 */
package app.analytics.tabclick

data object BonusTabClickEvent : TabClickEvent("Bonus")
