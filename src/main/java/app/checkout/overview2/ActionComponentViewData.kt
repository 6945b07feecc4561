/*
 * Describes each row that the checkout payment overview can show as a sealed set of immutable
 * view-data variants. Each variant fixes a title, accessibility text, optional description, icon,
 * badge and the same action label resource. Loaded variants build their texts from constructor
 * data. Pay-at-delivery variants take their type and title from the caller and derive the badge
 * from the type. Empty states are singletons with fixed resources, and the marker interfaces let
 * consumers group variants without listing them.
 */
package app.checkout.overview2

import com.eldevex.albertheijn.R

import app.checkout.overview.getIconRes
import app.checkout.payment.PaymentMethodType
import app.label.text.ConcatString
import app.label.text.RawString
import app.label.text.ResourceString
import app.label.text.UiText
import builder.ResourceTextFactory

/**
 * Being sealed, an exhaustive `when` over this type must cover every variant declared here, so
 * adding one forces each such consumer to handle it.
 */
sealed interface ActionComponentViewData {

    val title: UiText
    val contentDescription: UiText
    /**
     * Set to 0 in every variant except the TypedPaymentOption rows, which derive it from their
     * type through getIconRes.
     */
    val badgeRes: Int
    /**
     * Null for the pay-at-delivery rows and the empty states; every loaded payment variant
     * supplies one.
     */
    val description: UiText?
    val actionLabel: ResourceString
    val iconRes: Int

    // ── Utility types ─────────────────────────────────────────────────────────

    sealed interface EmptyState
    /**
     * Marks the two iDEAL rows that carry an imageUrl; it declares no members, so reading the URL
     * still needs the concrete class.
     */
    sealed interface ImageItem

    /**
     * Provides the [PaymentMethodType] carried by a data object for consumers that need it
     */
    sealed interface TypedPaymentOption {
        val type: PaymentMethodType
    }

    // ── Loaded payment data ───────────────────────────────────────────────────

    data class Bancontact(val hasEditOption: Boolean) : ActionComponentViewData {
        /**
         * These body properties are left out of the generated equals, hashCode and toString, so
         * two instances are equal whenever hasEditOption matches.
         */
        override val title: ResourceString = ResourceString(R.string.cash_app_checkout_bancontact_payment_method_overview_title)
        override val badgeRes: Int = 0

        override val description: UiText = ResourceString(R.string.cash_app_checkout_bancontact_payment_method_overview_disclosure)
        /**
         * Declared below title and description because Kotlin runs body initializers top to
         * bottom; moving it higher would put unset values into the list at construction.
         */
        override val contentDescription: UiText = ConcatString(listOf(title, description))

        override val iconRes: Int = R.drawable.icons_logo_ideal_fill

        override val actionLabel: ResourceString = ResourceString(R.string.cash_app_checkout_disclosure_change_action_title)
    }

    data class StableIDeal(
        val imageUrl: String,
        val name: String,
    ) : ActionComponentViewData, ImageItem {
        override val title: UiText = ResourceString(R.string.cash_app_checkout_ideal_payment_method_overview_title)
        override val badgeRes: Int = 0
        /**
         * The bank name is shown verbatim, with no resource lookup.
         */
        override val description: UiText = RawString(name)
        override val contentDescription: UiText = ConcatString(listOf(title, description))

        override val iconRes: Int = R.drawable.icons_logo_ideal_fill

        override val actionLabel: ResourceString = ResourceString(R.string.cash_app_checkout_disclosure_change_action_title)
    }

    data class DisruptedIDeal(
        val imageUrl: String,
        val name: String,
        val cmsHint: String?,
    ) : ActionComponentViewData, ImageItem {
        override val title: UiText = ResourceString(R.string.cash_app_checkout_ideal_payment_method_overview_title)

        override val badgeRes: Int = 0

        /**
         * A CMS hint is shown as raw text, for example cmsHint "Try later" gives RawString("Try
         * later"); a null hint sends the bank resource and the literal "fallback" to
         * ResourceTextFactory instead.
         */
        override val description: UiText = cmsHint?.let { RawString(it) }
            ?: ResourceTextFactory.create(
                com.eldevex.albertheijn.R.string.cash_app_ideal_bank,
                "fallback",
                null,
            )
        /**
         * Joins the title with whichever description branch was chosen above, so it must stay
         * below that initializer.
         */
        override val contentDescription: UiText = ConcatString(listOf(title, description))

        override val iconRes: Int = R.drawable.icons_logo_ideal_fill

        override val actionLabel: ResourceString = ResourceString(R.string.cash_app_checkout_disclosure_change_action_title)
    }

    data class ConnectedCard(
        val id: String,
        val cardHint: String?,
        val cardArtUrl: String?,
    ) : ActionComponentViewData {
        override val title: UiText = ResourceString(R.string.cash_app_checkout_cash_card_overview_title)
        /**
         * With cardHint "Work" the card content-description resource is formatted with ["Work"];
         * with null it falls back to the title resource alone.
         */
        override val contentDescription: UiText = cardHint?.let {
            ResourceString(com.eldevex.albertheijn.R.string.cash_card_content_description, listOf(it))
        } ?: ResourceString(R.string.cash_app_checkout_cash_card_overview_title)
        override val badgeRes: Int = 0

        /**
         * A null hint is passed as "", so the expiry message always receives exactly one format
         * argument.
         */
        override val description: UiText = ResourceString(
            com.eldevex.albertheijn.R.string.cash_card_expiry_message,
            listOf(cardHint ?: ""),
        )

        override val iconRes: Int = R.drawable.icons_logo_ideal_fill

        override val actionLabel: ResourceString = ResourceString(R.string.cash_app_checkout_disclosure_change_action_title)
    }

    // ── Pay-at-delivery payment ───────────────────────────────────────────────────────

    /**
     * Payment-option "Pay at delivery" row.
     */
    data class PayAtDelivery(
        override val type: PaymentMethodType,
        override val title: ResourceString,
    ) : ActionComponentViewData, TypedPaymentOption {
        /**
         * Accessibility text is the caller's title alone, since description is null for this row.
         */
        override val contentDescription: UiText = title
        /**
         * Computed once from the constructor's type, so the badge follows whatever payment method
         * type the caller passes.
         */
        override val badgeRes: Int = type.getIconRes()
        override val description: UiText? = null

        override val iconRes: Int = R.drawable.icons_logo_ideal_fill

        override val actionLabel: ResourceString = ResourceString(R.string.cash_app_checkout_disclosure_change_action_title)
    }

    // ── Pay-at-delivery fallbacks ──────────────────────────────────────────────

    /**
     * "Pay at delivery" fallback row for Bancontact.
     */
    data class BancontactPayAtDeliveryFallback(
        override val type: PaymentMethodType,
        override val title: ResourceString,
    ) : ActionComponentViewData, TypedPaymentOption {
        /**
         * Built the same way as PayAtDelivery; being a separate class, it stays unequal to that
         * row and distinguishable in a `when`, even with identical type and title.
         */
        override val contentDescription: UiText = title
        override val badgeRes: Int = type.getIconRes()
        override val description: UiText? = null

        override val iconRes: Int = R.drawable.icons_logo_ideal_fill

        override val actionLabel: ResourceString = ResourceString(R.string.cash_app_checkout_disclosure_change_action_title)
    }

    /**
     * "Pay at delivery" fallback row for iDEAL.
     */
    data class IdealPayAtDeliveryFallback(
        override val type: PaymentMethodType,
        override val title: ResourceString,
    ) : ActionComponentViewData, TypedPaymentOption {
        /**
         * Same derivation as the other pay-at-delivery rows; only the class tells this iDEAL
         * fallback apart.
         */
        override val contentDescription: UiText = title
        override val badgeRes: Int = type.getIconRes()
        override val description: UiText? = null

        override val iconRes: Int = R.drawable.icons_logo_ideal_fill

        override val actionLabel: ResourceString = ResourceString(R.string.cash_app_checkout_disclosure_change_action_title)
    }

    /**
     * "Pay at delivery" fallback row for DCT enrollment.
     */
    data class DctEnrollmentPayAtDeliveryFallback(
        override val type: PaymentMethodType,
        override val title: ResourceString,
    ) : ActionComponentViewData, TypedPaymentOption {
        /**
         * Same derivation as the other pay-at-delivery rows; only the class tells this DCT
         * enrollment fallback apart.
         */
        override val contentDescription: UiText = title
        override val badgeRes: Int = type.getIconRes()
        override val description: UiText? = null

        override val iconRes: Int = R.drawable.icons_logo_ideal_fill

        override val actionLabel: ResourceString = ResourceString(R.string.cash_app_checkout_disclosure_change_action_title)
    }

    // ── Empty states ──────────────────────────────────────────

    /**
     * No-data empty state for iDEAL.
     */
    data object IdealEmptyState : ActionComponentViewData, EmptyState {
        /**
         * As a data object there is exactly one instance, so matching and equality need no
         * constructor data.
         */
        override val title: UiText = ResourceString(com.eldevex.albertheijn.R.string.payment_method_overview_empty_title)

        /**
         * Empty states use the line icon, while every loaded row uses the fill icon.
         */
        override val iconRes: Int = R.drawable.icons_logo_ideal_line

        override val actionLabel: ResourceString = ResourceString(R.string.cash_app_checkout_disclosure_change_action_title)

        override val description: UiText? = null
        override val contentDescription: UiText = title
        override val badgeRes: Int = 0
    }

    /**
     * No-data empty state for Bancontact.
     */
    data object BancontactEmptyState : ActionComponentViewData, EmptyState {
        /**
         * Same texts and icon as IdealEmptyState; only the object itself differs.
         */
        override val title: UiText = ResourceString(com.eldevex.albertheijn.R.string.payment_method_overview_empty_title)

        override val iconRes: Int = R.drawable.icons_logo_ideal_line

        override val actionLabel: ResourceString = ResourceString(R.string.cash_app_checkout_disclosure_change_action_title)
        override val description: UiText? = null
        override val contentDescription: UiText = title
        override val badgeRes: Int = 0
    }

    /**
     * No-data empty state for DCT.
     */
    data object DctEmptyState : ActionComponentViewData, EmptyState {
        /**
         * Differs from the other empty states only in its title resource.
         */
        override val title: UiText = ResourceString(com.eldevex.albertheijn.R.string.dct_payment_method_overview_empty_title)

        override val iconRes: Int = R.drawable.icons_logo_ideal_line

        override val actionLabel: ResourceString = ResourceString(R.string.cash_app_checkout_disclosure_change_action_title)
        override val description: UiText? = null
        override val contentDescription: UiText = title
        override val badgeRes: Int = 0
    }
}
