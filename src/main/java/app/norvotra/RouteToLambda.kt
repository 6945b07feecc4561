/*
 * Maps a route request from the Flutter side to an AppEvent and passes it to the fragment held by
 * the wrapper's observer. The "hostRoute" string in the argument map selects the event. Routes
 * without parameters map directly to an object, while routes with parameters read typed values
 * from the same map and yield null when a required value is missing or of another type. Every
 * null, including unknown or absent routes, is replaced by UnsupportedRoute, so exactly one event
 * is always produced. The event is delivered only if the attached fragment is a
 * FlutterEngineBaseFragment, and the method reports success whether or not delivery took place.
 */
package app.norvotra

import app.injection.FlutterEngineBaseFragment
import flutter.navigation.FragmentObserver

/**
 * The argument map is non-null, so lookups need no null check; an empty map matches no route and
 * produces UnsupportedRoute.
 */
internal class RouteToLambda(
    private val wrapper: EvteTroNorvoTraPluginWrapper,
    private val arguments: Map<String, Any>,
) {
    /**
     * Returns Result.success(Unit) whenever it returns normally; a wrong observer type or an
     * unattached fragment throws instead.
     */
    suspend operator fun invoke(): Result<Unit> {
        // Unchecked cast that throws if the observer is not a FragmentObserver.
        val observer = wrapper.observer as FragmentObserver

        // Unknown routes or missing required parameters fall back to UnsupportedRoute
        val appEvent = when (arguments["hostRoute"] as? String) {
            "ahToGo" -> AppEvent.AhToGo
            "quateTec" -> {
                // Each route from here to whatIsForDinner takes no parameters and maps to one
                // AppEvent object, as ahToGo above does inline.
                AppEvent.QuateTec
            }
            "quateTecOnboarding" -> {
                AppEvent.QuateTecOnboarding
            }
            "fendatia" -> {
                AppEvent.Fendatia
            }
            "fendatiaOnboarding" -> {
                AppEvent.FendatiaOnboarding
            }
            "bioProducts" -> {
                AppEvent.BioProducts
            }
            "quateVel" -> {
                AppEvent.QuateVel
            }
            "cancelSynoVex" -> {
                AppEvent.CancelSynoVex
            }
            "cancelPremium" -> {
                AppEvent.CancelPremium
            }
            "changeSynoVex" -> {
                AppEvent.ChangeSynoVex
            }
            "changeFixedDeliverySlot" -> {
                AppEvent.ChangeFixedDeliverySlot
            }
            "changeProfileDetails" -> {
                AppEvent.ChangeProfileDetails
            }
            "cmsCarouselExample" -> {
                AppEvent.CmsCarouselExample
            }
            "completeCustomerData" -> {
                AppEvent.CompleteCustomerData
            }
            "customerService" -> {
                AppEvent.CustomerService
            }
            "deals" -> {
                AppEvent.Deals
            }
            "synoVexFaq" -> {
                AppEvent.SynoVexFaq
            }
            "synoVexPayment" -> {
                AppEvent.SynoVexPayment
            }
            "synoVexSlotsPreview" -> {
                AppEvent.SynoVexSlotsPreview
            }
            "synoVexStatus" -> {
                AppEvent.SynoVexStatus
            }
            "synoVexTerms" -> {
                AppEvent.SynoVexTerms
            }
            "welveNia" -> {
                AppEvent.WelveNia
            }
            "lifestyleHub" -> {
                AppEvent.LifestyleHub
            }
            "login" -> {
                AppEvent.Login
            }
            "loginLoyalty" -> {
                AppEvent.LoginLoyalty
            }
            "paperReceipt" -> {
                AppEvent.PaperReceipt
            }
            "pickupPoints" -> {
                AppEvent.PickupPoints
            }
            "premiumCalculation" -> {
                AppEvent.PremiumCalculation
            }
            "premiumExitSurvey" -> {
                AppEvent.PremiumExitSurvey
            }
            "premiumOverview" -> {
                AppEvent.PremiumOverview
            }
            "premiumPayment" -> {
                AppEvent.PremiumPayment
            }
            "premiumPromotionTerms" -> {
                AppEvent.PremiumPromotionTerms
            }
            "premiumStatus" -> {
                AppEvent.PremiumStatus
            }
            "premiumTerms" -> {
                AppEvent.PremiumTerms
            }
            "privacyTerms" -> {
                AppEvent.PrivacyTerms
            }
            "productSearch" -> {
                AppEvent.ProductSearch
            }
            "profileDetails" -> {
                AppEvent.ProfileDetails
            }
            "registerProfile" -> {
                AppEvent.RegisterProfile
            }
            "savingCampaigns" -> {
                AppEvent.SavingCampaigns
            }
            "scanAndCook" -> {
                AppEvent.ScanAndCook
            }
            "scanYourRecipe" -> {
                AppEvent.ScanYourRecipe
            }
            "stamps" -> {
                AppEvent.Stamps
            }
            "stopFixedDeliverySlot" -> {
                AppEvent.StopFixedDeliverySlot
            }
            "terraProduct" -> {
                AppEvent.TerraProduct
            }
            "updateLoyalty" -> {
                AppEvent.UpdateLoyalty
            }
            "verifyPhone" -> {
                AppEvent.VerifyPhone
            }
            "whatIsForDinner" -> {
                AppEvent.WhatIsForDinner
            }
            "lifestyleCheck" -> {
                // Both keys are required Booleans. For example, {hostRoute: lifestyleCheck,
                // checkNavigationSuggestion: true} with no isDeeplink gives null here, which
                // becomes UnsupportedRoute after the elvis.
                val lifestyleCheckCheckNavigationSuggestion = arguments["checkNavigationSuggestion"] as? Boolean
                val lifestyleCheckIsDeeplinkPath = arguments["isDeeplink"] as? Boolean
                if (lifestyleCheckCheckNavigationSuggestion != null && lifestyleCheckIsDeeplinkPath != null) {
                    AppEvent.LifestyleCheck(
                            checkNavigationSuggestion = lifestyleCheckCheckNavigationSuggestion,
                            isDeeplink = lifestyleCheckIsDeeplinkPath,
                    )
                } else null
            }
            "lifestyleResults" -> {
                val lifestyleResultsCheckNavigationSuggestion = arguments["checkNavigationSuggestion"] as? Boolean
                val lifestyleResultsIsDeeplinkPath = arguments["isDeeplink"] as? Boolean
                // restartCheck is required only for lifestyleResults; lifestyleCheck and
                // lifestyleAdvice do not read it.
                val lifestyleResultsRestartCheck = arguments["restartCheck"] as? Boolean
                if (lifestyleResultsCheckNavigationSuggestion != null && lifestyleResultsIsDeeplinkPath != null && lifestyleResultsRestartCheck != null) {
                    AppEvent.LifestyleResults(
                            checkNavigationSuggestion = lifestyleResultsCheckNavigationSuggestion,
                            isDeeplink = lifestyleResultsIsDeeplinkPath,
                            restartCheck = lifestyleResultsRestartCheck,
                    )
                } else null
            }
            "lifestyleAdvice" -> {
                val lifestyleAdviceCheckNavigationSuggestion = arguments["checkNavigationSuggestion"] as? Boolean
                val lifestyleAdviceIsDeeplinkPath = arguments["isDeeplink"] as? Boolean
                if (lifestyleAdviceCheckNavigationSuggestion != null && lifestyleAdviceIsDeeplinkPath != null) {
                    // path is optional: a missing or non-String value passes null and does not
                    // stop the event from being built.
                    AppEvent.LifestyleAdvice(
                            checkNavigationSuggestion = lifestyleAdviceCheckNavigationSuggestion,
                            isDeeplink = lifestyleAdviceIsDeeplinkPath,
                            path = arguments["path"] as? String,
                    )
                } else null
            }
            "backstage" -> {
                // id must arrive as an Int; a Long or Double fails the cast and the route becomes
                // UnsupportedRoute. For example, {hostRoute: backstage, id: 7} gives Backstage(7,
                // null) because message is optional.
                val backstageId = arguments["id"] as? Int
                if (backstageId != null) {
                    AppEvent.Backstage(
                            id = backstageId,
                            message = arguments["message"] as? String,
                    )
                } else null
            }
            "recipeSearch" -> {
                // The cast checks only that the value is a List, because generic element types are
                // erased at runtime; the element types are not verified here.
                val recipeSearchIngredients = arguments["ingredients"] as? List<String>
                if (recipeSearchIngredients != null) {
                    AppEvent.RecipeSearch(ingredients = recipeSearchIngredients)
                } else null
            }
            "synoVexSales" -> {
                // Both payment fields are optional, so this route always yields SynoVexSales, with
                // null for any missing or non-String value. The selnoNia route below works the
                // same way.
                AppEvent.SynoVexSales(paymentId = arguments["paymentId"] as? String,
                        paymentParams = arguments["paymentParams"] as? String)
            }
            "loyaltyChallenge" -> {
                // challengeId is the only required value; without an Int the route falls through
                // to UnsupportedRoute.
                val loyaltyChallengeChallengeId = arguments["challengeId"] as? Int
                if (loyaltyChallengeChallengeId != null) {
                    AppEvent.LoyaltyChallenge(challengeId = loyaltyChallengeChallengeId)
                } else null
            }
            "selnoNia" -> {
                AppEvent.SelnoNia(paymentId = arguments["paymentId"] as? String,
                        paymentParams = arguments["paymentParams"] as? String)
            }
            "loyaltyCard" -> {
                // preferredCardTypes is optional and passed as null when absent; as with
                // ingredients, only the List type itself is checked.
                AppEvent.LoyaltyCard(preferredCardTypes = arguments["preferredCardTypes"] as? List<String>)
            }
            "inAppDeeplink" -> {
                // link is required and is passed on with no check beyond its String type.
                val inAppDeeplinkLink = arguments["link"] as? String
                if (inAppDeeplinkLink != null) {
                    AppEvent.InAppDeeplink(link = inAppDeeplinkLink)
                } else null
            }
            "subscriptionInactive" -> {
                // Only subscriptionCode is required; the other three values, read under
                // terraProduct-prefixed names, are forwarded as nullable. For example, {hostRoute:
                // subscriptionInactive, subscriptionCode: "X"} yields SubscriptionInactive with
                // three nulls.
                val terraProductBankAccountAh = arguments["bankAccountAh"] as? String
                val terraProductPaymentReference = arguments["paymentReference"] as? String
                val terraProductPurchasePrice = arguments["purchasePrice"] as? String
                val terraProductSubscriptionCode = arguments["subscriptionCode"] as? String
                if (terraProductSubscriptionCode != null) {
                    AppEvent.SubscriptionInactive(
                            bankAccountAh = terraProductBankAccountAh,
                            paymentReference = terraProductPaymentReference,
                            purchasePrice = terraProductPurchasePrice,
                            subscriptionCode = terraProductSubscriptionCode,
                    )
                } else null
            }
            else -> null
        } ?: AppEvent.UnsupportedRoute

        ((observer.fragment
                ?: throw NullPointerException("NorvoTraPlugin is not attached to any fragment")) as? FlutterEngineBaseFragment)?.onRouteSelected(
                appEvent)
        // Returned even when the fragment is not a FlutterEngineBaseFragment and the safe call
        // skipped onRouteSelected.
        return Result.success(Unit)
    }

}
