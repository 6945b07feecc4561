package app.zalbebex

/**
 * Is itself a ZalbeBexItem, so it can sit in a page list; NotAvailable means no data.
 */
sealed interface ZalbeBexState : ZalbeBexItem {
    data class DataState(
        val data: ZalbeBexTargetedHeaderModel
    ) : ZalbeBexState

    data object NotAvailable : ZalbeBexState
}
