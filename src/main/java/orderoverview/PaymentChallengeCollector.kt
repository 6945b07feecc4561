/*
 * Collects payment challenge results from the payment service provider while the fragment is at
 * least created and hands each to the view model. A success is checked against the last result
 * saved in the view model's saved state handle, then paired with the DCT challenge saved under
 * "dct-payment-status", which must be in place before the result arrives. An error is reported to
 * the performance monitor and passed on as a DCT payment error. Both view model calls run in
 * viewModelScope on the default dispatcher.
 */
package orderoverview

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.challenge.ChallengeResult2 as PaymentChallengeResult
import dispatchers.AppDispatchers.defaultDispatcher
import logging.Logger
import payment.model.Challenge2.DctChallenge
import app.checkout.payment.DctChallengeAdjustedOrderEvent
import app.checkout.payment.DctChallengeNewOrderEvent
import app.checkout.payment.PaymentAction
import kotlinx.coroutines.launch

class PaymentChallengeCollector(
    private val fragment: OverviewFragment
) {
    suspend fun collect() {
        // CREATED rather than RESUMED keeps results flowing while the fragment is only stopped,
        // for example while another activity covers it; collection is cancelled only below CREATED
        // and restarts when the state is reached again.
        fragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
            fragment.paymentServiceProvider.results
                .collect { result ->
                    when (result) {
                        is PaymentChallengeResult.Success -> {
                            val savedStateHandle = fragment.viewModel.savedStateHandle
                            // Skip a challenge result that was already handled, by checking
                            // against the persisted result
                            val lastChallengeResult = savedStateHandle.get<String>("dct-challenge-result")
                            // Equal values count as duplicates, and because the saved state handle
                            // survives recreation, a result delivered again after a restore is
                            // also only logged.
                            if (lastChallengeResult == result.challengeResult) {
                                Logger.d("DCT duplicate authorization")
                            } else {
                                // Store result for checking against in the future
                                savedStateHandle["dct-challenge-result"] = result.challengeResult

                                // The pending payment status is consumed once it is read
                                val paymentStatus =
                                    savedStateHandle.remove<DctChallenge>("dct-payment-status")
                                // remove both reads and deletes the status, so it serves a single
                                // result; null means it was never saved or an earlier result
                                // already took it, and the user gets an error with
                                // PaymentAction.None.
                                if (paymentStatus == null) {
                                    Logger.d("Lost DCT state")
                                    fragment.viewModel.showError(PaymentAction.None)
                                } else {
                                    // launch returns at once, so the collector is free for the
                                    // next result while the view model call runs outside the
                                    // lifecycle-bound block; the onFailure handler logs with a
                                    // DctChallengeResultContinuation prefix and shows the same
                                    // generic error.
                                    fragment.viewModel.viewModelScope.launch(defaultDispatcher) {
                                        noteError(onFailure = { summary, throwable ->
                                            Logger.e(
                                                throwable,
                                                "DctChallengeResultContinuation - $summary"
                                            )
                                            fragment.viewModel.showError(PaymentAction.None)
                                        }) {
                                            fragment.viewModel.onDctChallengeResult(
                                                challenge = paymentStatus,
                                                transStatus = result.challengeResult
                                            )
                                        }.run()
                                    }
                                }
                            }
                        }

                        is PaymentChallengeResult.Error -> {
                            val challengeResult = result.reason
                            val apdexOriginAction = fragment.viewModel.submitOrderApdexTrackingDelegate
                            val orderModeHelper = apdexOriginAction.orderModeHelper
                            val apdexHandler = apdexOriginAction.performanceMonitor
                            // isReopened true reports DctChallengeAdjustedOrderEvent and false
                            // reports DctChallengeNewOrderEvent; the error message carries the
                            // reason's value.
                            val challengeAction = if (orderModeHelper.isReopened) {
                                DctChallengeAdjustedOrderEvent
                            } else {
                                DctChallengeNewOrderEvent
                            }
                            apdexHandler.reportError(
                                challengeAction, Throwable(
                                    "Receive payment status error during DCT challenge flow with " +
                                            "reason: ${challengeResult.value}"
                                )
                            )
                            // Unlike the success path, this onFailure handler only logs and shows
                            // no error itself.
                            fragment.viewModel.viewModelScope.launch(defaultDispatcher) {
                                noteError(onFailure = { summary, throwable ->
                                    Logger.e(
                                        throwable,
                                        "DctPaymentErrorContinuation - $summary"
                                    )
                                }) {
                                    fragment.viewModel.onDctPaymentError(
                                        reason = challengeResult,
                                        action = PaymentAction.None
                                    )
                                }.run()
                            }
                            // finishAction runs as soon as launch returns, so the monitored action
                            // closes without waiting for onDctPaymentError to finish.
                            apdexHandler.finishAction(
                                if (orderModeHelper.isReopened) {
                                    DctChallengeAdjustedOrderEvent
                                } else {
                                    DctChallengeNewOrderEvent
                                })
                        }
                    }
                }
        }
    }
}
