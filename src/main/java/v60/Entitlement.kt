package v60

/** What the member's account entitles them to. */
enum class Entitlement {
    PURCHASE_STAMPS,
    PURCHASE_STAMPS_AUTOMATED_BUY,
}
