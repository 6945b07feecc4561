/*
 * Converts a payment options GraphQL response into PaymentOptionModel values. Options with status
 * DISABLED are dropped first. Each remaining option maps its payment method and turns its ACTIVE
 * tokens into ConnectedCardModel cards. Only when the option itself is ACTIVE are its issuers
 * turned into PaymentOption entries. Options whose mapped method is UNKNOWN are removed last,
 * after mapping.
 */
package app.order.mapper

import app.converters.ApiModelMappers
import app.converters.DateTimeParser
import arrow.core.getOrElse
import app.model4.PaymentMethod as PaymentOptionType
import app.graphql3.PaymentOptionsQuery
import app.model4.PaymentIssuerAvailability as IssuerAvailability
import app.model4.PaymentOptionStatus
import app.model4.PaymentTokenStatus
import java.time.LocalDateTime
import payment.model.ConnectedCardModel
import payment.model.PaymentMethod
import payment.model.PaymentOption
import payment.model.PaymentOptionModel

internal fun PaymentOptionsQuery.PaymentOptionsData.toPaymentOptions(
    cardArtList: List<*>
): List<PaymentOptionModel> {
    val paymentsOptions = this.paymentsOptions
    // cards stays null when the option has no tokens list. A null issuerId or cardAlias becomes an
    // empty string, and a createdDate that fails to parse falls back to the current time.
    return paymentsOptions
        .filter { paymentOption -> paymentOption.status != PaymentOptionStatus.DISABLED }
        .map { paymentOption ->
            PaymentOptionModel(
                paymentMethod = ApiModelMappers.toPaymentMethod(paymentOption.option),
                cards = paymentOption.tokens
                    ?.filter { token -> token.status == PaymentTokenStatus.ACTIVE }
                    ?.map { token ->
                        ConnectedCardModel(
                            id = token.id,
                            issuerId = token.issuerId ?: "",
                            cardArtId = token.cardArtId,
                            cardAlias = token.cardAlias ?: "",
                            selected = token.isDefault,
                            createdDate = DateTimeParser.parseLocalDateTime(token.createdDate.toString()).getOrElse { LocalDateTime.now() }
                        )
                    },
                issuers = when (paymentOption.status) {
                    // A null issuers list stays null here, while any status other than ACTIVE
                    // yields an empty list.
                    PaymentOptionStatus.ACTIVE -> paymentOption.issuers
                        ?.filter { issuer ->
                            when (paymentOption.option) {
                                // A DCT issuer is kept only with a non-empty url, since that url
                                // becomes directUrl. An issuer whose url is null or empty is
                                // dropped.
                                PaymentOptionType.DCT -> !issuer.url.isNullOrEmpty()
                                // IDEAL and GIFT_CARD keep all their issuers.
                                PaymentOptionType.IDEAL, PaymentOptionType.GIFT_CARD -> true
                                // These remaining constants make the when exhaustive without an
                                // else, and all their issuers are dropped.
                                PaymentOptionType.PAY_AT_DELIVERY,
                                PaymentOptionType.EVALUE,
                                PaymentOptionType.PURCHASE_STAMPS,
                                PaymentOptionType.CORRECTION,
                                PaymentOptionType.BANCONTACT_MOBILE,
                                PaymentOptionType.UNKNOWN__ -> false
                            }
                        }
                        ?.map { issuer ->
                            PaymentOption(
                                id = issuer.id.toString(),
                                logoUrl = issuer.image,
                                name = issuer.name,
                                directUrl = issuer.url ?: "",
                                isTopChoice = issuer.recentlyUsed ?: false,
                                status = when (issuer.availability) {
                                    // A missing or unknown availability counts as STABLE.
                                    IssuerAvailability.DISRUPTED -> PaymentOption.Status.DISRUPTED
                                    IssuerAvailability.STABLE,
                                    IssuerAvailability.UNKNOWN__,
                                    null -> PaymentOption.Status.STABLE
                                }
                            )
                        }
                    else -> emptyList()
                }
            )
        }
        .filter { issuerModel -> issuerModel.paymentMethod != PaymentMethod.UNKNOWN }
}
