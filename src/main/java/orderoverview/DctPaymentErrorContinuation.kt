/*
 * Maps a DCT payment failure reason to a DctError content state and publishes it to the view
 * state. Text comes from a CMS bundle fetched once up front. Reasons that have CMS keys use the
 * CMS string when present and otherwise a bundled string resource. Unknown, PaymentStatus2,
 * PaymentChallenge, OrderStatus and ReservationAdjustmentFailed always use fixed resources. Every
 * branch attaches the same action it was given.
 */
package orderoverview

import app.checkout.overview2.ContentState
import app.checkout.payment.PaymentAction
import app.label.text.RawString
import kotlinx.coroutines.flow.update
import payment.model.PaymentFailureReason

internal suspend fun OrderOverviewViewModel.onDctPaymentError(
    reason: PaymentFailureReason,
    action: PaymentAction,
) {
    // Fetched once before the when, even for reasons that never read it, such as Unknown or
    // ReservationAdjustmentFailed.
    val cmsPaymentFailedStyleBundle = cmsResourceBundleUseCase.getCmsResourceBundle()

    // The when is used as an expression over is-checks without an else, so adding a
    // PaymentFailureReason subtype fails compilation until a branch is added here.
    val contentState = when (reason) {
        is PaymentFailureReason.Unknown -> ContentState.DctError(
            title = stringResource { dct_error_title },
            message = stringResource { dct_error_message },
            action = action,
        )

        is PaymentFailureReason.AcquirerError -> ContentState.DctError(
            title = cmsPaymentFailedStyleBundle["dct-error-acquirer-title"]?.let {
                // A missing key yields null, so the elvis falls back to the generic DCT text; for
                // example, an empty bundle gives dct_error_title and dct_error_message.
                RawString(it)
            } ?: stringResource { dct_error_title },
            message = cmsPaymentFailedStyleBundle["dct-error-acquirer-body"]?.let {
                RawString(it)
            } ?: stringResource { dct_error_message },
            action = action,
        )

        is PaymentFailureReason.AuthenticationRequired -> ContentState.DctError(
            title = cmsPaymentFailedStyleBundle["dct-error-authentication-required-title"]?.let {
                RawString(it)
            } ?: stringResource { dct_error_title },
            message = cmsPaymentFailedStyleBundle["dct-error-authentication-required-body"]?.let {
                RawString(it)
            } ?: stringResource { dct_error_message },
            action = action,
        )

        is PaymentFailureReason.PaymentStatus2 -> ContentState.DctError(
            title = stringResource { dct_error_title },
            message = stringResource { dct_error_message },
            action = action,
        )

        is PaymentFailureReason.CancelledByUser -> ContentState.DctError(
            title = cmsPaymentFailedStyleBundle["dct-error-cancelled-by-user-title"]?.let {
                RawString(it)
            } ?: stringResource { dct_error_title },
            message = cmsPaymentFailedStyleBundle["dct-error-cancelled-by-user-body"]?.let {
                RawString(it)
            } ?: stringResource { dct_error_message },
            action = action,
        )

        is PaymentFailureReason.CardNotActive -> ContentState.DctError(
            title = cmsPaymentFailedStyleBundle["dct-error-not-activated-title"]?.let {
                // Card-specific reasons fall back to their own payment_error_* resources rather
                // than the generic DCT ones.
                RawString(it)
            } ?: stringResource { payment_error_not_activated_title },
            message = cmsPaymentFailedStyleBundle["dct-error-not-activated-body"]?.let {
                RawString(it)
            } ?: stringResource { payment_error_not_activated_message },
            action = action,
        )

        is PaymentFailureReason.CardRestricted -> ContentState.DctError(
            title = cmsPaymentFailedStyleBundle["dct-error-restricted-card-title"]?.let {
                // Title and body are resolved independently, so a bundle holding only the title
                // key gives a CMS title over the resource message.
                RawString(it)
            } ?: stringResource { payment_error_restricted_card_title },
            message = cmsPaymentFailedStyleBundle["dct-error-restricted-card-body"]?.let {
                RawString(it)
            } ?: stringResource { payment_error_restricted_card_message },
            action = action,
        )

        is PaymentFailureReason.LimitReached -> ContentState.DctError(
            title = cmsPaymentFailedStyleBundle["dct-error-card-limit-title"]?.let {
                RawString(it)
            } ?: stringResource { payment_error_card_limit_title },
            message = cmsPaymentFailedStyleBundle["dct-error-card-limit-body"]?.let {
                RawString(it)
            } ?: stringResource { payment_error_card_limit_message },
            action = action,
        )

        is PaymentFailureReason.LowFunds -> ContentState.DctError(
            title = cmsPaymentFailedStyleBundle["dct-error-low-funds-title"]?.let {
                RawString(it)
            } ?: stringResource { payment_error_low_funds_title },
            message = cmsPaymentFailedStyleBundle["dct-error-low-funds-body"]?.let {
                RawString(it)
            } ?: stringResource { payment_error_low_funds_message },
            action = action,
        )

        is PaymentFailureReason.PaymentChallenge,
        is PaymentFailureReason.OrderStatus,
        -> ContentState.DctError(
            title = stringResource { dct_error_title },
            message = stringResource { dct_error_message },
            action = action,
        )

        is PaymentFailureReason.Refused -> ContentState.DctError(
            title = cmsPaymentFailedStyleBundle["dct-error-refused-title"]?.let {
                // Like AcquirerError, Refused falls back to the generic DCT strings, not to a
                // card-specific resource.
                RawString(it)
            } ?: stringResource { dct_error_title },
            message = cmsPaymentFailedStyleBundle["dct-error-refused-body"]?.let {
                RawString(it)
            } ?: stringResource { dct_error_message },
            action = action,
        )

        is PaymentFailureReason.ReservationAdjustmentFailed -> ContentState.DctError(
            title = stringResource { res_adjust_checkout_error_title },
            message = stringResource { res_adjust_checkout_error_message },
            action = action,
        )
    }

    // Only contentState is replaced; the copy keeps every other view state field as it was.
    viewState.update { prev -> prev.copy(contentState = contentState) }
}
