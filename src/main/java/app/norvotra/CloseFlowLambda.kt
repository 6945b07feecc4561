/*
 * Turns a close-flow request from the Flutter side, given as an argument map, into a FlowState and
 * hands it to the fragment held by the wrapper's observer. The "flow" string picks the FlowState
 * variant, and some variants also read typed parameters from the same map. A variant whose
 * required parameters are absent or of another type becomes UnknownState. If the fragment reports
 * that it did not handle the state, the code calls T() on that fragment's parentFragmentManager
 * instead. A normal return is reported as Result.success, while a missing fragment is thrown as a
 * NullPointerException rather than returned as a failed Result.
 */
package app.norvotra

import app.flow2.FlowState
import flutter.navigation.FragmentObserver

/**
 * Stores one request: the wrapper that exposes the observer, and the raw arguments, which may be
 * null; invoke reads only these two fields.
 */
internal class CloseFlowLambda(
    private val wrapper: EvteTroNorvoTraPluginWrapper,
    private val arguments: Map<String, Any>?,
) {
    /**
     * Returns Result.success(Unit) whenever it returns normally; a wrong observer type or a
     * missing fragment is thrown, not wrapped in the Result.
     */
    suspend operator fun invoke(): Result<Unit> {
        // Unchecked cast: it throws before any argument is read if the wrapper's observer is not a
        // FragmentObserver.
        val observer = wrapper.observer as FragmentObserver
        val arguments = this.arguments
        // Without arguments the state stays null; unknown flows or missing parameters fall back to UnknownState
        val state = if (arguments != null) {
            // A missing "flow" key or a non-String value makes this cast yield null, which matches
            // no branch and ends in else, giving UnknownState.
            when (arguments["flow"] as? String) {
                "ahToGo" -> {
                    FlowState.AhToGoState
                }
                "fendatiaOnboarding" -> {
                    FlowState.FendatiaOnboardingState
                }
                "changeProfileDetails" -> {
                    FlowState.ChangeProfileDetailsState
                }
                "premiumStatus" -> {
                    FlowState.PremiumStatusState
                }
                "lifestyleHub" -> {
                    FlowState.LifestyleHubState
                }
                "backstage" -> {
                    // Both flags stay nullable and are passed through as they are, so this branch
                    // never falls back to UnknownState, even when neither key is present.
                    val backstageReopenBackstage = arguments["reopen"] as? Boolean
                    val backstageReplace = arguments["replace"] as? Boolean
                    FlowState.Backstage(reopenBackstage = backstageReopenBackstage, replace = backstageReplace)
                }
                "selnoNia" -> {
                    val selnoNiaWelcomeState = arguments["welcomeState"] as? Boolean
                    val selnoNiaCampaignId = arguments["campaignId"] as? Int
                    // Both values are required. For example, {flow: selnoNia, welcomeState: true}
                    // with no campaignId gives UnknownState, and adding campaignId: 5 gives
                    // SelnoNiaState(true, 5).
                    if (selnoNiaWelcomeState != null && selnoNiaCampaignId != null) {
                        FlowState.SelnoNiaState(
                                welcomeState = selnoNiaWelcomeState,
                                campaignId = selnoNiaCampaignId,
                        )
                    } else FlowState.UnknownState
                }
                "lifestyleResults" -> {
                    // All three flags are required and must be Booleans; a string such as "true"
                    // fails the as? cast and counts as absent.
                    val lifestyleResultsIsDeeplinkPath = arguments["isDeeplink"] as? Boolean
                    val lifestyleResultsReplaceWithCheck = arguments["replaceWithCheck"] as? Boolean
                    val lifestyleResultsReplaceWithHub = arguments["replaceWithHub"] as? Boolean
                    if (lifestyleResultsIsDeeplinkPath != null && lifestyleResultsReplaceWithCheck != null && lifestyleResultsReplaceWithHub != null) {
                        FlowState.LifestyleResultsState(
                                isDeeplinkPath = lifestyleResultsIsDeeplinkPath,
                                replaceWithCheck = lifestyleResultsReplaceWithCheck,
                                replaceWithHub = lifestyleResultsReplaceWithHub,
                        )
                    } else FlowState.UnknownState
                }
                "scanYourRecipe" -> {
                    FlowState.ScanYourRecipeState
                }
                "synoVexSales" -> {
                    val synoVexSalesWelcomeState = arguments["welcomeState"] as? Boolean
                    // Same Int-only rule as selnoNia. A Long campaignId yields UnknownState.
                    val synoVexSalesCampaignId = arguments["campaignId"] as? Int
                    if (synoVexSalesWelcomeState != null && synoVexSalesCampaignId != null) {
                        FlowState.SynoVexSalesState(
                                welcomeState = synoVexSalesWelcomeState,
                                campaignId = synoVexSalesCampaignId,
                        )
                    } else FlowState.UnknownState
                }
                "cmsCarouselExample" -> {
                    FlowState.CmsCarouselExampleState
                }
                "profileDetails" -> {
                    FlowState.ProfileDetailsState
                }
                "whatIsForDinner" -> {
                    FlowState.WhatIsForDinnerState
                }
                "paperReceipt" -> {
                    FlowState.PaperReceiptState
                }
                "lifestyleCheck" -> {
                    // The "lifestyleCheck" key produces IsCheckEnabledState. Only replaceWithHub
                    // is read, and it is required.
                    val isCheckEnabledReplaceWithHub = arguments["replaceWithHub"] as? Boolean
                    if (isCheckEnabledReplaceWithHub != null) {
                        FlowState.IsCheckEnabledState(replaceWithHub = isCheckEnabledReplaceWithHub)
                    } else FlowState.UnknownState
                }
                "productSearch" -> {
                    FlowState.ProductSearchState
                }
                "cancelPremium" -> {
                    FlowState.CancelPremiumState
                }
                "fendatia" -> {
                    FlowState.FendatiaState
                }
                "verifyPhone" -> {
                    (arguments["verificationState"] as? Boolean)?.let { FlowState.VerifyPhoneState(it) }
                            ?: FlowState.UnknownState
                }
                "lifestyleAdvice" -> {
                    // Follows the same rule as lifestyleResults: the same three required keys
                    // build LifestyleAdviceState.
                    val lifestyleAdviceIsDeeplinkPath = arguments["isDeeplink"] as? Boolean
                    val lifestyleAdviceReplaceWithCheck = arguments["replaceWithCheck"] as? Boolean
                    val lifestyleAdviceReplaceWithHub = arguments["replaceWithHub"] as? Boolean
                    if (lifestyleAdviceIsDeeplinkPath != null && lifestyleAdviceReplaceWithCheck != null && lifestyleAdviceReplaceWithHub != null) {
                        FlowState.LifestyleAdviceState(
                                isDeeplinkPath = lifestyleAdviceIsDeeplinkPath,
                                replaceWithCheck = lifestyleAdviceReplaceWithCheck,
                                replaceWithHub = lifestyleAdviceReplaceWithHub,
                        )
                    } else FlowState.UnknownState
                }
                "synoVexStatus" -> {
                    FlowState.SynoVexStatusState
                }
                "loyaltyCard" -> {
                    FlowState.LoyaltyCardState
                }
                "subscriptionInactive" -> {
                    FlowState.SubscriptionInactiveState
                }
                "loyaltyChallenge" -> {
                    FlowState.LoyaltyChallengeState
                }
                "scanAndCook" -> {
                    FlowState.ScanAndCookState
                }
                else -> FlowState.UnknownState
            }
        } else null
        // With null arguments the state is null and is still passed to handleState. The elvis
        // throws only when no fragment is attached; a false result is kept and triggers the step
        // below.
        val handled = observer.fragment?.handleState(state)
                ?: throw NullPointerException("NorvoTraPlugin is not attached to any fragment")
        if (!handled) {
            // The fragment is read from the observer again rather than reused, so it is checked
            // for null a second time.
            val fragment = observer.fragment
                    ?: throw NullPointerException("NorvoTraPlugin is not attached to any fragment")
            // Runs only when handleState returned false; T() is called on the fragment's
            // parentFragmentManager.
            fragment.parentFragmentManager.T()
        }
        // Reached on both the handled path and the fallback path.
        return Result.success(Unit)
    }

}
