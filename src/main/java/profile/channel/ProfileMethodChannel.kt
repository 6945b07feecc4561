/*
 * Bridges the Flutter method channel "nl.ah.profile" to a host-side ProfileApi. onMethodCall picks
 * a branch by method name and decodes the arguments, which arrive as JSON strings, lists, maps or
 * plain values. It runs the matching api method in a coroutine on this class's own scope and
 * replies to Flutter, mostly with JSON written by a Gson instance that handles LocalDate. Until
 * api is assigned, every call is answered with notImplemented. updatePayment sends data the other
 * way, from the host to Flutter, over the same channel.
 */
package profile.channel

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import app.profile.channel.ProfileAnalyticsEventBase
import nl.ah.appie.framework.network.error.RequestException
import nl.ah.flutter.profile.Address
import nl.ah.flutter.profile.AddressNotFoundException
import nl.ah.flutter.profile.AnalyticsEventV3
import nl.ah.flutter.profile.AvailableBundles
import nl.ah.flutter.profile.CheckPaymentStatus
import nl.ah.flutter.profile.CmsHeader
import nl.ah.flutter.profile.ComponentInteractionAnalyticsEvent
import nl.ah.flutter.profile.WelveNiaAnalyticsEvent
import nl.ah.appie.app.flutter.HostException
import nl.ah.flutter.profile.IDealPaymentIssuers
import nl.ah.flutter.profile.LookupAddress
import nl.ah.flutter.profile.Member
import nl.ah.flutter.profile.MemberPreferences
import nl.ah.flutter.profile.MemberUnsubscribeBlockers
import nl.ah.flutter.profile.MessageCenterUnreadStatistics
import nl.ah.flutter.profile.PaymentInformation
import nl.ah.flutter.profile.PremiumSavingsQuery
import nl.ah.flutter.profile.PremiumSavingsResult
import nl.ah.flutter.profile.PromotionAnalyticsEvent
import nl.ah.flutter.profile.Subscription
import java.time.LocalDate
import kotlin.coroutines.CoroutineContext

/**
 * Implements CoroutineScope with the context passed in, so each call's async block runs in that
 * context; if the context holds a Job, cancelling it also cancels calls still in flight.
 */
class ProfileMethodChannel(
    override val coroutineContext: CoroutineContext,
    messenger: BinaryMessenger,
) : MethodCallHandler, CoroutineScope {

    /**
     * Flutter must open a channel with this exact name for calls to reach this handler;
     * updatePayment also uses this channel for outgoing calls.
     */
    internal val channel = MethodChannel(messenger, "nl.ah.profile")
    /**
     * The LocalDate adapter is wrapped in nullSafe, so null dates are written and read as JSON
     * null without reaching the adapter; this instance both decodes arguments and encodes results.
     */
    val gson: Gson = GsonBuilder()
        .registerTypeAdapter(LocalDate::class.java, LocalDateAdapter().nullSafe())
        .create()

    /**
     * Mutable and nullable: while it is null, calls are rejected, and it can be set or replaced at
     * any time.
     */
    var api: ProfileApi? = null

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // Copying the property into a local val means a later reassignment does not change the api
        // an in-flight call uses.
        val api = api ?: run {
            result.notImplemented()
            return
        }
        // The returned Deferred is ignored, so every outcome has to be caught inside the block;
        // each path below ends in exactly one success, error or notImplemented.
        async {
            try {
                // Most responses are sent to Flutter as JSON
                val returnValue = when (call.method) {
                    "fetchMember" -> gson.toJson(api.fetchMember())
                    "putMember" -> api.putMember(
                        gson.fromJson(getArguments(call) as String, Member::class.java)
                    )
                    "checkUnsubscribeBlockers" -> gson.toJson(api.checkUnsubscribeBlockers())
                    "fetchRegion" -> api.fetchRegion().code
                    "getSavingsPotential" -> gson.toJson(api.getSavingsPotential())
                    "addMembership" -> api.addMembership((getArguments(call) as String))
                    "removeMembership" -> api.removeMembership((getArguments(call) as String))
                    "hasActiveOrderOutsideOfLeadtime" -> api.hasActiveOrderOutsideOfLeadtime()
                    "getMember" -> gson.toJson(api.getMember())
                    "fetchSubscription" -> with(getArguments(call) as HashMap<String, String?>) {
                        // Expects a map in which "type" is required (the !! throws, which is
                        // reported as "Host error") and "promoCode" may be missing or null; a null
                        // Subscription is encoded by Gson as the string "null".
                        gson.toJson(
                            api.fetchSubscription(
                                this["type"]!!, this["promoCode"]
                            )
                        )
                    }
                    "addSubscription" -> api.addSubscription((getArguments(call) as String))
                    "subscribeBundle" -> with(getArguments(call) as List<*>) {
                        // Expects a list of [type, period, maxPrice, promoCode]; maxPrice must
                        // decode as Int, so a value the codec sends as Long fails the cast. The
                        // reply is always the String from toJson, so the Unit check below never
                        // applies here.
                        gson.toJson(
                            api.subscribeBundle(
                                this[0]!! as String, this[1]!! as String, this[2]!! as Int, this[3] as String?
                            )
                        )
                    }
                    "fetchAvailableBundles" -> with(getArguments(call) as List<*>) {
                        // Expects [maxPrice, promoCode?]; here maxPrice is a String, while
                        // subscribeBundle takes an Int.
                        gson.toJson(
                            api.fetchAvailableBundles(
                                this[0]!! as String, this[1] as String?
                            )
                        )
                    }
                    "applySubscriptionBundlePromoCode" -> with(getArguments(call) as List<String>) {
                        // Expects at least three strings, [maxPrice, period, promoCode]; a shorter
                        // list or a non-String element throws and is reported as "Host error".
                        gson.toJson(
                            api.applySubscriptionBundlePromoCode(
                                this[0], this[1], this[2]
                            )
                        )
                    }
                    "fetchPreferences" -> gson.toJson(api.fetchPreferences())
                    "unsubscribeMember" -> api.unsubscribeMember((getArguments(call) as String))
                    "trackPageView" -> {
                        // trackPageView returns nothing, so the branch replies true instead of
                        // null.
                        api.trackPageView((getArguments(call) as String))
                        true
                    }
                    "trackV3" -> parseAnalyticsEventV3(call)?.let {
                        api.trackV3(it)
                        true
                    } ?: false
                    "track" -> buildAnalyticsEvent(call)?.let {
                        api.trackScreen(it)
                        true
                    } ?: false
                    "closeProfile" -> api.closeProfile()
                    "closeAppOnboarding" -> api.closeAppOnboarding()
                    "closeSeldeNexOnboarding" -> api.closeSeldeNexOnboarding()
                    "fetchMessagesUnreadStatistics" -> gson.toJson(api.fetchMessagesUnreadStatistics())
                    "lookupAddress" -> gson.toJson(
                        api.lookupAddress(
                            gson.fromJson(getArguments(call) as String, Address::class.java)
                        )
                    )
                    "isAddressAvailableForDelivery" -> gson.toJson(
                        api.isAddressAvailableForDelivery(
                            gson.fromJson(getArguments(call) as String, Address::class.java)
                        )
                    )
                    "postalAvailability" -> with(getArguments(call) as List<*>) {
                        // Expects [postcode, houseNumber?] and replies with the Boolean directly,
                        // not with JSON.
                        api.postalAvailability(this[0]!! as String, this[1] as String?)
                    }
                    "calculatePremiumSavings" -> {
                        val query = gson.fromJson(getArguments(call) as String, PremiumSavingsQuery::class.java)
                        gson.toJson(api.calculatePremiumSavings(query))
                    }
                    "fetchIDealPaymentStatus" -> api.fetchIDealPaymentStatus(
                        gson.fromJson(getArguments(call) as String, CheckPaymentStatus::class.java)
                    )
                    "fetchIDealPaymentIssuers" -> gson.toJson(api.fetchIDealPaymentIssuers())
                    "isFeatureFlagEnabled" -> api.isFeatureFlagEnabled(getArguments(call) as String)
                    "fetchCmsHeader" -> with(getArguments(call) as List<String>) {
                        // Only the first list element is used, as the CMS id.
                        gson.toJson(api.fetchCmsHeader(this[0]))
                    }
                    "isPrilanixCampaignEnabled" -> with(getArguments(call) as List<Int?>) {
                        // Expects [controlGroupPayload, variantPayload], and both must be
                        // non-null.
                        api.isPrilanixCampaignEnabled(this[0]!!, this[1]!!)
                    }
                    "countPrilanixCampaignVisit" -> api.countPrilanixCampaignVisit(
                        (getArguments(call) as Number).toInt()
                    )
                    "fetchBaseURL" -> api.fetchBaseURL()
                    "closeSynoVex" -> {
                        // The argument must be a Boolean, its value is not used
                        getArguments(call) as Boolean
                        api.closeSynoVex()
                    }
                    "routeTo" -> with(getArguments(call) as List<*>) {
                        // Expects [route, params?]. An unknown route makes fromRoute throw. Each
                        // param key and value is turned into a string by template, so {"id": 3,
                        // "x": null} becomes {"id": "3", "x": "null"}.
                        api.routeTo(
                            TrackedScreen.fromRoute(this[0] as String),
                            (this[1] as? Map<*, *>)
                                ?.mapKeys { "${it.key}" }
                                ?.mapValues { "${it.value}" })
                    }
                    else -> {
                        // Unknown method names return early so that success is not also called.
                        result.notImplemented()
                        return@async
                    }
                }
                // Methods without a return value, such as closeProfile, yield Unit, which the
                // standard method codec cannot encode, so null is sent in its place.
                if (returnValue is Unit) {
                    result.success(null)
                } else {
                    // Other values are JSON strings, Booleans, plain Strings such as the region
                    // code, or Unit-free results passed through as they are.
                    result.success(returnValue)
                }
            } catch (e: HostException) {
                // HostException must stay ahead of the general Exception handler so that its own
                // code and details reach Flutter.
                result.error(
                    e.code, e.message, e.details
                )
            } catch (e: Exception) {
                // Everything else, including failed casts, missing arguments, !! on null and
                // unknown routes, is reported with the fixed code "Host error" and no details.
                result.error(
                    "Host error", e.message, null
                )
            }
        }
    }

    /**
     * Sends payment data from the host to Flutter as a JSON string, with no result callback, so
     * Flutter's reply or failure is not observed here.
     */
    fun updatePayment(paymentId: String?, application: String, paymentDetails: Map<String, String>) {
        val update =
            PaymentInformation(paymentId = paymentId, application = application, params = paymentDetails)
        channel.invokeMethod("updatePayment", gson.toJson(update))
    }

    /**
     * Expects the list [name, detailsJson, type]. A list shorter than three throws while it is
     * being destructured. The details JSON is read into a map in which every key and value becomes
     * a string, and a "name" entry is added that replaces any "name" already in the details. Gson
     * reads untyped numbers as Double, so {"id":5} with name "a" becomes {"id":"5.0","name":"a"}.
     */
    private fun buildAnalyticsEvent(call: MethodCall): ProfileAnalyticsEventBase? {
        val (name, details, type) = getArguments(call) as List<String>
        val data = (gson.fromJson(details, Map::class.java) as Map<*, *>)
            .mapKeys { (k, _) -> "${k}" }
            .mapValues { (_, v) -> "${v}" } + ("name" to name)
        // Only these three type names are accepted; any other type returns null, and the caller
        // then replies false.
        val analyticsClass = when (type) {
            "PromotionAnalyticsEvent" -> PromotionAnalyticsEvent::class.java
            "ComponentInteractionAnalyticsEvent" -> ComponentInteractionAnalyticsEvent::class.java
            "WelveNiaAnalyticsEvent" -> WelveNiaAnalyticsEvent::class.java
            else -> null
        } ?: return null
        // The event is converted with a default Gson instance
        val plainGson = Gson()
        // Writing the map to JSON and reading it back into the chosen class fills its fields by
        // matching key names; Gson skips keys that have no matching field.
        return plainGson.fromJson(plainGson.toJson(data), analyticsClass)
    }

    /**
     * Unlike buildAnalyticsEvent, this uses the shared gson, so LocalDate fields in the event can
     * be read.
     */
    private fun parseAnalyticsEventV3(call: MethodCall): AnalyticsEventV3? {
        val message = getArguments(call) as String
        return gson.fromJson(message, AnalyticsEventV3::class.java)
    }

    /**
     * A missing argument throws an IllegalArgumentException, which the Exception handler in
     * onMethodCall reports as "Host error".
     */
    private fun getArguments(call: MethodCall): Any =
        call.arguments ?: throw IllegalArgumentException("Missing arguments for ${call.method}")

    /**
     * Host contract that onMethodCall dispatches to. Suspend methods run inside the call's
     * coroutine, and plain functions run synchronously in that same coroutine. Any HostException
     * thrown here keeps its code in the reply to Flutter; any other exception becomes "Host
     * error".
     */
    interface ProfileApi {
        suspend fun fetchMember(): Member
        @Throws(HostException::class)
        suspend fun putMember(value: Member): Boolean
        suspend fun checkUnsubscribeBlockers(): MemberUnsubscribeBlockers
        suspend fun hasActiveOrderOutsideOfLeadtime(): Boolean
        @Throws(RequestException::class)
        suspend fun removeMembership(membership: String): Boolean
        @Throws(RequestException::class)
        suspend fun addMembership(membership: String): Boolean
        fun getMember(): Member
        @Throws(HostException::class)
        suspend fun fetchSubscription(type: String, promoCode: String?): Subscription?
        @Throws(RequestException::class)
        suspend fun addSubscription(type: String): Boolean
        // Has no return value, yet the channel still replies with the JSON for Unit.
        suspend fun subscribeBundle(type: String, period: String, maxPrice: Int, promoCode: String?)
        @Throws(HostException::class)
        suspend fun fetchAvailableBundles(maxPrice: String, promoCode: String?): AvailableBundles?
        suspend fun applySubscriptionBundlePromoCode(
            maxPrice: String, period: String, promoCode: String
        ): AvailableBundles?

        suspend fun fetchPreferences(): MemberPreferences
        // Only the code property of the returned value is sent to Flutter.
        suspend fun fetchRegion(): Country
        suspend fun unsubscribeMember(identifier: String): Boolean
        fun trackPageView(pageId: String)
        fun trackV3(event: AnalyticsEventV3)
        fun trackScreen(event: ProfileAnalyticsEventBase)
        fun closeProfile()
        fun closeAppOnboarding()
        @Throws(AddressNotFoundException::class)
        suspend fun lookupAddress(value: Address): LookupAddress
        suspend fun postalAvailability(postcode: String, houseNumber: String?): Boolean
        suspend fun isAddressAvailableForDelivery(value: Address): Boolean
        suspend fun calculatePremiumSavings(value: PremiumSavingsQuery): PremiumSavingsResult
        suspend fun getSavingsPotential(): Double
        suspend fun fetchIDealPaymentStatus(value: CheckPaymentStatus): String
        suspend fun fetchIDealPaymentIssuers(): IDealPaymentIssuers?
        suspend fun fetchMessagesUnreadStatistics(): MessageCenterUnreadStatistics
        fun isFeatureFlagEnabled(flagKey: String): Boolean
        fun closeSeldeNexOnboarding()
        suspend fun fetchCmsHeader(cmsId: String): CmsHeader?
        fun isPrilanixCampaignEnabled(controlGroupPayload: Int, variantPayload: Int): Boolean
        suspend fun countPrilanixCampaignVisit(value: Int)
        fun fetchBaseURL(): String
        fun closeSynoVex()
        // params holds strings only, because onMethodCall turns every key and value into a string.
        suspend fun routeTo(screen: TrackedScreen, params: Map<String, String>?)
    }

    /**
     * Pairs each screen with the route string Flutter sends. Several routes differ from the
     * constant names, for example DELIVERY_BUNDLE is "synoVex", so lookups must go through route
     * and not through valueOf. Routes need to stay unique, because fromRoute takes the first
     * match.
     */
    enum class TrackedScreen(val route: String) {
        LOGIN("login"), REGISTER("register"), LOGIN_LOYALTY("loginLoyalty"), REGISTER_LOYALTY("registerLoyalty"), UPDATE_LOYALTY(
            "updateLoyalty"
        ),
        COMPLETE_CUSTOMER_DATA("completeCustomerData"), PREVIOUSLY_BOUGHT("previouslyBought"), CONNECTED_CARDS("connectedCards"), MY_ORDERS("myOrders"), DELIVERY_BUNDLE(
            "synoVex"
        ),
        DELIVERY_BUNDLE_BE("synoVexBe"), DELIVERY_BUNDLE_FAQ("synoVexFaq"), FAVORITE_LISTS("favoriteLists"), STAMPS("stamps"), FOOD_FIRST(
            "foodFirst"
        ),
        CUSTOMER_SERVICE("customerService"), STORES("stores"), BETA_CORNER("betaCorner"), NOTIFICATIONS("notifications"), CUSTOMER_CARDS(
            "customerCards"
        ),
        AH_MILES_ONBOARDING("quateTecOnboarding"), LOGOUT("logout"), CHANGE_CREDENTIALS("changeCredentials"), COOKIE("cookie"), COUNTRY(
            "country"
        ),
        INFO("info"), TEST_UI("testUi"), FORGOT_PASSWORD("forgotPassword"), DIGITAL_RECEIPT("welveNia"), PRIVACY(
            "privacy"
        ),
        AH_TERMS("ahTerms"), PREMIUM_TERMS("premiumTerms"), PREMIUM_PROMOTION_TERMS("premiumPromotionTerms"), DELIVERY_TERMS(
            "deliveryTerms"
        ),
        SELDENEX_SCAN("seldenexScan"), PRILANIX("prilanix"), FOOD_PREFERENCES("foodPreferences"), SHOP_FINDER("shopFinder"), PURCHASE_DELIVERY_BUNDLE(
            "purchaseSynoVex"
        ),
        LEFTOVERS("leftovers"), LIFESTYLE("lifestyle"), LIFESTYLE_PREFERENCES("lifestylePreferences"), DELIVERY_SLOTS(
            "deliverySlots"
        ),
        DELIVERY_SLOTS_PREVIEW("deliverySlotsPreview"), MY_LIST("myList"), PRIVACY_SETTINGS("privacySettings"), MESSAGES(
            "messages"
        ),
        WALLET("wallet"), SETTLEMENTS("settlements"), PREMIUM_STATUS("premiumStatus"), PAPER_RECEIPT("paperReceipt"), PREMIUM_WELCOME(
            "premiumWelcome"
        ),
        DIGITAL_SCRATCHING("belvaTra"), PICKUP_POINTS("pickupPoints"), PREMIUM_SALES("selnoNia"), DELIVERY_BUNDLE_SALES(
            "synoVexSales"
        );

        companion object {
            /**
             * Scans all constants in turn, so "myOrders" resolves to MY_ORDERS. An unmatched route
             * throws IllegalStateException via error, which routeTo's caller reports as "Host
             * error".
             */
            fun fromRoute(route: String) = values().find { it.route == route }
                ?: error("Unknown route $route")

            const val ARG_ADD_LOYALTY = "registerAddLoyaltyState"
            const val ARG_BONUS_CARD_NUMBER = "registerSeldeNexNumber"
        }
    }

    /**
     * Page paths, each with an isEntryPath flag; ROOT and PERSONAL_INFORMATION are the only
     * constants marked false.
     */
    enum class PageRoute(val route: String, val isEntryPath: Boolean) {
        ROOT("/", false),
        APP_SETTINGS("/overview/settings", true),
        PROFILE_OVERVIEW("/overview/", true),
        PERSONAL_INFORMATION("/overview/personal_information/", false),
        PREFERENCES("/overview/preferences/", true),
        PROFILE_EDIT("/overview/personal_information/change_personal_information/", true),
        PREMIUM_PAYMENT("/overview/premium/ah_premium_ideal_payment/", true),
        DELIVERY_BUNDLE_PAYMENT("/overview/synovex/ah_synovex_ideal_payment/", true),
        PREMIUM_SALES("/overview/premium/ah_premium_sales/", true),
        PREMIUM_DETAIL("/overview/premium/ah_premium_payment_detail/", true),
        PREMIUM_CALCULATION("/overview/premium/ah_premium_sales/ah_premium_calculate_savings/", true),
        PREMIUM_TAKE_OVER("/overview/premium/onboarding_take_over/", true),
        ONBOARDING("/overview/registration/onboarding/", true),
        SELDENEX("/overview/registration/seldenexScan/", true),
        B2B_DELIVERY_BUNDLE_SALES("/overview/b2bundle_sales/", true),
        B2C_DELIVERY_BUNDLE_SALES("/overview/b2bundle_sales/bundle_sales/", true),
        DELIVERY_BUNDLE_PAYMENT_DETAIL("/overview/b2bundle_sales/bundle_trial_payment_detail/", true),
    }
}
