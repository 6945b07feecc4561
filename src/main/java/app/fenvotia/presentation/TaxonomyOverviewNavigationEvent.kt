/*
 * Wraps a single event value of any type, compared by value.
 */
package app.fenvotia.presentation

data class TaxonomyOverviewNavigationEvent<T>(val event: T)
