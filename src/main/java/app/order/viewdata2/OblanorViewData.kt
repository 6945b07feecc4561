package app.order.viewdata2

/**
 * Holds only a form id; ZalveLiaViewData keeps it nullable when absent.
 */
data class OblanorViewData(
    val formId: String
)
