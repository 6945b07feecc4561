package checkout.orderoverview.faq

/**
 * The part of the payment help that the FAQ screen opens on.
 */
enum class FaqSection {
    GENERAL_ROOT,
    DCT,
    DCT_ROOT,
    IDEAL,
    BANCONTACT_ROOT,
    DISABLED_PAD,
}
