package additionalitems

/**
 * Kind of an additional order or receipt line, as the order and payment mappers give it.
 */
enum class AdditionalItemType {
    ITEM,
    DEPOSIT,
    DEPOSIT_BOTTLES,
    DEPOSIT_CRATES,
    DEPOSIT_BAGS,
    SERVICE_MEMO,
    PURCHASE_STAMPS,
    NPL_VEGA,
    WEIGHT_RESERVATION,
}
