/*
 * Analytics context identified by a description string; equal descriptions give equal contexts.
 */
package app.tracking6

import B3.AnalyticsContext

public data class DescriptionIdentifier(val eventDescription: String) : AnalyticsContext()
