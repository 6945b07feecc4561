/*
 * Analytics context identified by an integer position; equal positions compare equal.
 */
package app.tracking6

import B3.AnalyticsContext

data class PositionIdentifier(public val position: Int) : AnalyticsContext()
