package app.loyalty

/**
 * Why a stamps balance change (sharing or receiving stamps) failed; reasons the backend gives
 * without a counterpart here map to GENERAL.
 */
enum class BalanceChangeErrorReason {
    CANNOT_SELF_SHARE,
    LINK_CONSUMED,
    LINK_EXPIRED,
    LINK_NOT_FOUND,
    NOT_ENOUGH_STAMPS,
    GENERAL,
}
