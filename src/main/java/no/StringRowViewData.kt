/*
 * Pairs one row's text with the RowType it belongs to.
 */
package no

data class StringRowViewData(val value: String, val type: RowType)
