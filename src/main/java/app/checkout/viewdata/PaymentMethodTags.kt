/*
 * Fixed sets of five keys per payment method, in the Set<String> form that
 * PaymentMethodTipMapper.resolveDescription takes. It picks one non-empty value at random from
 * among a set's keys, so a missing or empty key only narrows the choice.
 */
package app.checkout.viewdata

internal object PaymentMethodTags {

    val directDebitTags = setOf(
        "direct-debit-1",
        "direct-debit-2",
        "direct-debit-3",
        "direct-debit-4",
        "direct-debit-5",
    )

    val dctTags = setOf(
        "dct-1",
        "dct-2",
        "dct-3",
        "dct-4",
        "dct-5",
    )

    val invoiceTags = setOf(
        "invoice-1",
        "invoice-2",
        "invoice-3",
        "invoice-4",
        "invoice-5"
    )

    val idealTags = setOf(
        "ideal-1",
        "ideal-2",
        "ideal-3",
        "ideal-4",
        "ideal-5"
    )

    val bancontactTags = setOf(
        "bancontact-1",
        "bancontact-2",
        "bancontact-3",
        "bancontact-4",
        "bancontact-5"
    )
}
