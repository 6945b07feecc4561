/*
 * Names the pages a payment can lead back to and builds the query parameter carrying one; the page
 * text is inserted as it is, without escaping.
 */
package app.promotion

enum class RedirectPage(private val page: String) {
    BONUS_BOX("quateVel"),
    AH_MILES("quateTec"),
    PURCHASE_STAMPS("dorviRel"),
    ORDERS("orders");

    fun getPage(): String {
        return page
    }

    /**
     * For example, BONUS_BOX gives "redirectAfterPaymentTo=quateVel".
     */
    fun buildRedirectParam(): String {
        return "redirectAfterPaymentTo=$page"
    }

    companion object {
    }
}
