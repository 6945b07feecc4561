/*
 * Connects a Flutter profile screen to native services for members, subscriptions, addresses,
 * analytics and navigation by implementing the channel's ProfileApi. On engine attach it builds a
 * ProfileMethodChannel, points the channel's api at this plugin and registers the channel as
 * method-call handler. On detach it undoes that for whatever channel bindingHolder holds. Each API
 * method turns Flutter models into domain or GraphQL inputs, calls a repository or use case, and
 * maps the outcome back, throwing HostException, RequestException or ConnectionException to Dart
 * on failure. Analytics methods map incoming event strings to typed events, and log and drop any
 * event they cannot map.
 */
package app.profile.flutter

import app.analytics.event.ComponentInteraction
import app.analytics.event.AnalyticsComponent.ComponentTeam
import app.analytics.event.AnalyticsComponent.ComponentType
import app.analytics.event.AnalyticsComponent.SubType
import app.analytics.event.AnalyticsComponent.Section
import my.AnalyticsEvent
import my.ComponentActionParam
import my.ComponentOperationParam
import my.ComponentReferenceParam
import my.ComponentSectionParam
import my.ComponentSubSectionParam
import my.ComponentTitleParam
import my.ComponentTypeParam
import my.CustomScreenNameParam
import my.InteractionKind
import my.InteractionTypeParam
import app.config.FeatureFlagSource
import app.injection.EngineLifecycleListener
import logging.Logger
import app.profile.convert.AnalyticsEventComponent
import app.profile.convert.toAddressModel
import app.profile.convert.toAvailableBundleSubscription
import app.profile.convert.toAvailableBundles
import app.profile.convert.toCmsHeader
import app.profile.convert.toCountry
import app.profile.convert.toHostException
import app.profile.convert.toMember
import app.profile.convert.toSubscription
import app.featureflags.FeatureFlag
import app.remoteconfig.FeatureFlagRepository
import app.member.service.UpdateMemberInputData
import app.member.holder.AddMembershipUseCase
import app.member.holder.GetMemberUseCase
import app.member.holder.LogOutUseCase
import app.member.holder.toMember
import app.member.update.GetUnsubscribeBlockersContinuation
import app.member.update.UnsubscribeMemberUseCase
import app.member.holder.MemberRepositoryWrapper
import app.member.holder.MemberSessionHolder
import app.member.holder.MemberStateHolder
import app.member.holder.RemoveMembershipUseCase
import app.member.update.UpdateMemberOutcome.Failure as OutcomeFailure
import app.region.RegionRepository
import address.AddressLookupResult
import address.usecase.AddressUseCaseOne
import address.usecase.AddressUseCaseThree
import address.usecase.AddressUseCaseTwo
import app.campaign2.CountCampaignVisitUseCaseImpl
import app.campaign2.IsVariationGroupAssignedUseCase
import app.billing.api.ItemsListRequest
import app.billing.api.OrderRequest
import app.billing.api.InvoiceRequest
import app.billing.api.VariantRequest
import app.experiment.variation.ExperimentRegistry.SynoVexIncludingPremium
import app.experiment.variation.ExperimentRegistry
import app.subscription.models.SubscriptionType
import subscriptions.domain.ApplySubscriptionBundlePromoCodeUseCase
import subscriptions.domain.GetCmsHeaderUseCase
import subscriptions.domain.SubscriptionsRepositoryUser
import app.mapping.ResponseMapper
import app.mapping.PaymentResultMapper
import app.mapping.ProductListMapper2
import app.order.minimum.OrderRepository
import app.navigation.Navigator
import app.messagecenter.usecase.MessageCenterRepositoryHolder
import app.preferences.MemberPreferencesMapper
import profile.channel.Country
import app.profile.channel.ProfileAnalyticsEventBase
import profile.channel.ProfileMethodChannel
import profile.channel.ProfileMethodChannel.ProfileApi
import profile.channel.ProfileMethodChannel.TrackedScreen
import app.profile.payment.FetchPaymentStatusUseCase
import app.profile.payment.GraphQlHolder
import app.profile.payment.SubscriptionHolder
import app.profile.premium.PremiumRepository
import app.member.profile.MemberPreferencesSection
import app.model3.BusinessActivityModel
import app.model3.Member2.CardInfo
import app.model3.CompanyDetails
import app.model3.Member2.CustomerType
import app.model4.Channel
import app.model4.MemberBusinessActivityInput
import app.model4.MemberCompanyDetailsInput
import app.model4.MemberPersonalDetailsInput
import app.model4.NameInput
import app.model4.Gender
import app.model4.SubscriptionType as SubscriptionProductCode
import app.subscription.models.SavingsModel
import app.subscription.models.PaymentModel
import app.model4.SubscriptionSavingsOptions
import app.navigation.NavigationRequest
import app.graphql3.FetchMemberPreferencesQuery
import app.graphql3.SubscriptionBundleSubscribeMutation
import app.graphql3.SubscriptionCalculateSavingsQuery
import app.graphql3.SubscriptionPaymentIDealIssuerQuery
import kotlinx.coroutines.Dispatchers
import app.checkout7.AddressModel
import promotion.analytics.CustomEvent
import promotion.analytics.KassabonnenEvent
import promotion.analytics.PromotionEvent
import promotion.analytics.ClickPromotionEvent
import promotion.analytics.ViewPromotionEvent
import promotion.analytics.PromotionEventValidator
import app.tracking6.EventTracker
import result.Result2 as OutcomeResult
import app.util.url.appendQueryParams
import nl.ah.appie.framework.network.error.ConnectionException
import nl.ah.appie.framework.network.error.RequestException
import nl.ah.appie.framework.network.graphql.GraphQLErrorException
import nl.ah.appie.member.domain.model.CardTypeModel
import nl.ah.appie.member.domain.model.MembershipModel
import nl.ah.appie.member.domain.model.SubscriptionModel
import nl.ah.flutter.profile.Address
import nl.ah.flutter.profile.AddressNotFoundException
import nl.ah.flutter.profile.AnalyticsEventV3
import nl.ah.flutter.profile.AvailableBundles
import nl.ah.flutter.profile.CheckPaymentStatus
import nl.ah.flutter.profile.CmsHeader
import nl.ah.flutter.profile.ComponentInteractionAnalyticsEvent
import nl.ah.flutter.profile.WelveNiaAnalyticsEvent
import nl.ah.appie.app.flutter.HostException
import nl.ah.flutter.profile.IDealPaymentIssuer
import nl.ah.flutter.profile.IDealPaymentIssuers
import nl.ah.flutter.profile.LookupAddress
import nl.ah.flutter.profile.Member
import nl.ah.flutter.profile.MemberPreferences
import nl.ah.flutter.profile.MemberUnsubscribeBlocker
import nl.ah.flutter.profile.MemberUnsubscribeBlockers
import nl.ah.flutter.profile.MessageCenterUnreadStatistics
import nl.ah.flutter.profile.PremiumSavingsQuery
import nl.ah.flutter.profile.PremiumSavingsResult
import nl.ah.flutter.profile.PromotionAnalyticsEvent
import nl.ah.flutter.profile.Subscription
import io.flutter.embedding.engine.FlutterEngine
import flutter.plugin.FlutterPlugin
import kotlinx.coroutines.flow.MutableStateFlow
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Every dependency is injected. Some are called directly as functions, while others are reached
 * through a repository or graphQLClient property they expose. Besides the channel API, the class
 * also takes part in engine lifecycle callbacks through EngineLifecycleListener.
 */
class ProfileFlutterPlugin(
    private val addMembershipUseCase: AddMembershipUseCase,
    private val addSubscriptionUseCase: MemberStateHolder,
    private val lookupAddressUseCase: AddressUseCaseThree,
    private val isHomeDeliveryAvailableUseCase: AddressUseCaseTwo,
    private val ahPremiumRepository: PremiumRepository,
    private val eventTracker: EventTracker,
    internal val featureFlagRepository: FeatureFlagRepository,
    private val fetchMemberPreferencesUseCase: GraphQlHolder,
    private val fetchMemberUseCase: MemberSessionHolder,
    private val getMemberUseCase: GetMemberUseCase,
    private val getUnsubscribeBlockersUseCase: GetUnsubscribeBlockersContinuation,
    private val logOutUseCase: LogOutUseCase,
    private val orderRepository: OrderRepository,
    private val regionRepository: RegionRepository,
    private val removeMembershipUseCase: RemoveMembershipUseCase,
    private val timeTravelOverrides: FeatureFlagSource,
    private val unsubscribeMemberUseCase: UnsubscribeMemberUseCase,
    private val updateMemberUseCase: MemberRepositoryWrapper,
    private val fetchPaymentStatusUseCase: FetchPaymentStatusUseCase,
    private val countCampaignVisitUseCase: CountCampaignVisitUseCaseImpl,
    private val isVariationGroupAssignedUseCase: IsVariationGroupAssignedUseCase,
    private val subscribeToBundleUseCase: SubscriptionHolder,
    private val getCmsHeaderUseCase: GetCmsHeaderUseCase,
    private val applySubscriptionBundlePromoCodeUseCase: ApplySubscriptionBundlePromoCodeUseCase,
    private val isAddressAvailableForDeliveryUseCase: AddressUseCaseOne,
    private val navigation: Navigator,
    private val getMessageCenterUnreadStatisticsUseCase: MessageCenterRepositoryHolder,
    private val getSavingsPotentialUseCase: SubscriptionsRepositoryUser,
) : FlutterPlugin, ProfileApi, EngineLifecycleListener {
    // Optional query string shared across calls. subscribeBundle appends it to the return deep
    // link when it is non-null and leaves the link unchanged when it is null.
    var queryParams: String? = null
    // onDetachedFromEngine reads this to find the channel whose handler must be cleared, then
    // resets it to null. onAttachedToEngine in this class hands its channel to FirstFrameListener
    // rather than storing it here.
    val bindingHolder = MutableStateFlow<ProfileMethodChannel?>(null)

    // Unknown campaigns and variants are reported by returning false instead of throwing.
    private val throwOnCampaignError = false

    // Order matters here: the api is set before the handler is registered, so a call that arrives
    // as soon as the channel dispatches already finds this plugin as its target.
    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {

        // The channel gets Dispatchers.Main as its coroutine context and the binding's
        // binaryMessenger for talking to Dart.
        val pluginState = ProfileMethodChannel(
            Dispatchers.Main, flutterPluginBinding.binaryMessenger
        )
        pluginState.api = this
        pluginState.channel.setMethodCallHandler(pluginState)

        // addIsDisplayingFlutterUiListener fires once the renderer shows Flutter UI. The listener
        // receives the binding, this plugin and the new channel, so any work it does waits for
        // that moment.
        flutterPluginBinding.engine.renderer.addIsDisplayingFlutterUiListener(
            FirstFrameListener(
                flutterPluginBinding, this, pluginState
            )
        )
    }

    // Undoes the attach wiring. Clearing api and unregistering the handler stops further Dart
    // calls from reaching this instance, and only then is the holder emptied. If the holder is
    // already null, nothing is unregistered.
    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        val pluginState = this.bindingHolder.value

        if (pluginState != null) {
            pluginState.api = null
            pluginState.channel.setMethodCallHandler(null)
        }

        this.bindingHolder.value = null
    }

    // Returns a fixed base URL string rather than one read from configuration.
    override fun fetchBaseURL(): String = "https://api.example"

    // Suspends on the session's repository for the current member and converts the result to the
    // Flutter Member model.
    override suspend fun fetchMember(): Member = fetchMemberUseCase.repository.getCurrentMember().toMember()

    // Builds the GraphQL update from the Flutter Member in two parts. Personal details are always
    // sent; company details are sent only when memberType is B2B. It returns true on a success
    // result and throws HostException with code 400 on any failure result.
    override suspend fun putMember(member: Member): Boolean {
        val address = member.address
        val addressModel = address?.toAddressModel()
        val dateOfBirth = member.dateOfBirth
        val email = member.email
        val gender = member.gender
        val knownUser = member.knownUser == false
        val lyLoyaltyCards = member.loyaltyCards
        // Each card's type must equal some CardTypeModel identifier. An unknown type throws
        // IllegalStateException through error(), which aborts putMember before any request is
        // made. A missing card id becomes an empty number, and a null card list becomes an empty
        // set.
        val loyaltyCards = lyLoyaltyCards.let { cards ->
            cards?.map {
                CardInfo(
                    type = CardTypeModel.entries.firstOrNull { model -> model.identifier == it.type }
                        ?: error("Unknown card type ${it.type}"),
                    number = it.id ?: ""
                )
            }?.toSet()
        } ?: emptySet()
        val memberId = member.memberId
        val customerType = when (member.memberType) {
            "B2B" -> CustomerType.B2C
            "B2C" -> CustomerType.B2C
            else -> CustomerType.B2C
        }
        val lyMemberships = member.memberships
        val memberships = lyMemberships.let { cards ->
            cards?.mapNotNull { MembershipModel.fromBackendModel(it) }?.toSet()
        } ?: emptySet()
        val memberName = member.name
        val firstName = memberName?.firstName
        val surname = member.name?.surname
        member.name?.initials
        member.name?.middleName
        member.name?.title
        val phoneNumber = member.phoneNumber
        val lySubscriptions = member.subscriptions
        val subscriptions = lySubscriptions.let { cards ->
            cards?.mapNotNull { SubscriptionModel.fromBackendModel(it) }?.toSet()
        } ?: emptySet()

        // Stays null for every memberType other than B2B, which later means no company input is
        // sent at all.
        var companyDetails: CompanyDetails? = null
        if (member.memberType == "B2B") {
            val industrySectorCode = member.industrySector?.code
            val companyName = member.companyName
            val companyAddressInvoice = member.addressInvoice
            val chamberOfCommerceNumber = member.chamberOfCommerceNumber
            val companyAllowsCustomOffers = member.companyAllowsCustomOffers
            val businessActivities = member.businessActivities
            // Only activities with both sbiCode and isMainSbi present are kept, and that is what
            // makes the !! assertions below hold. Equal entries collapse in the set. Example:
            // [(A,true),(null,false),(B,null)] yields {(A,true)}.
            val lyBusinessActivities = businessActivities
                ?.filter { it.sbiCode != null && it.isMainSbi != null }
                ?.map {
                    BusinessActivityModel(
                        sbiCode = it.sbiCode!!,
                        isMainSbi = it.isMainSbi!!,
                    )
                }?.toSet()
            // Arguments are positional, so their order must follow CompanyDetails' constructor.
            // The invoice address is converted to an AddressModel, and a missing activity list
            // becomes an empty set.
            companyDetails = CompanyDetails(
                industrySectorCode,
                companyName,
                companyAddressInvoice?.toAddressModel(),
                chamberOfCommerceNumber,
                companyAllowsCustomOffers,
                lyBusinessActivities ?: emptySet(),
            )
        }

        val anBeFollowUpRecommendableOfferCategoryIds = member.audiences
        val memberSubscribedOfferCategoryIds = emptyList<String>()

        val graphCompanyDetails = companyDetails

        // Matched case-insensitively with Locale.ROOT, so the result does not depend on the device
        // locale. A null gender, or any value other than female, male or irrelevant, leaves gender
        // out of the update. Example: "Male" lowercases to "male" and maps to Gender.MALE.
        val memberGraphGender =
            gender?.lowercase(Locale.ROOT)
                ?.let {
                    when (it) {
                        "female" -> Gender.FEMALE
                        "male" -> Gender.MALE
                        "irrelevant" -> Gender.IRRELEVANT
                        else -> null
                    }
                }

        // presentIfNotNull turns null into Optional.Absent, so missing values are omitted from the
        // request rather than sent as null. A name is sent only when both first name and surname
        // exist; one without the other drops the whole name. The birth date is sent as ISO_DATE
        // text, for example 1990-05-01. phoneNumber uses Optional.Present directly, so a null
        // phone number is sent as an explicit null.
        val personalDetailsInput = MemberPersonalDetailsInput(
            gender = com.apollographql.apollo3.api.Optional.presentIfNotNull(memberGraphGender),
            name = com.apollographql.apollo3.api.Optional.presentIfNotNull((
                    if (firstName != null && surname != null) {
                        NameInput(
                            first = firstName, last = surname
                        )
                    } else null
                    )),
            dateOfBirth = com.apollographql.apollo3.api.Optional.presentIfNotNull(
                dateOfBirth?.format(DateTimeFormatter.ISO_DATE)
            ),
            address = com.apollographql.apollo3.api.Optional.presentIfNotNull(addressModel?.let {
                toMember(
                    it
                )
            }),
            phoneNumber = com.apollographql.apollo3.api.Optional.Present(phoneNumber)
        )

        // Null for non-B2B members, so their update carries personal details only. For B2B members
        // the business activities are always present, possibly as an empty list, while other
        // company fields are absent when null. The invoice address is wrapped in a one-element
        // list.
        val companyDetailsInput = graphCompanyDetails?.let { companyDetails ->
            MemberCompanyDetailsInput(
                companyId = com.apollographql.apollo3.api.Optional.presentIfNotNull(companyDetails.chamberOfCommerceNumber),
                companyName = com.apollographql.apollo3.api.Optional.presentIfNotNull(companyDetails.companyName),
                customOffersAllowed = com.apollographql.apollo3.api.Optional.presentIfNotNull(companyDetails.customOffersAllowed),
                addressInvoice = com.apollographql.apollo3.api.Optional.presentIfNotNull(companyDetails.address?.let { listOf(toMember(it)) }),
                businessActivities = com.apollographql.apollo3.api.Optional.presentIfNotNull(
                        companyDetails.businessActivities.map {
                            MemberBusinessActivityInput(
                                businessActivityId = it.sbiCode, isMainBusinessActivity = it.isMainSbi
                            )
                        },
                ),
            )
        }

        // Any failure result becomes HostException with code 400 and the error text. There is no
        // retry, and the success value itself is ignored.
        return when (val result = updateMemberUseCase.memberRepository.updateMemberDetails(
            UpdateMemberInputData(
                personalDetails = personalDetailsInput,
                companyDetails = companyDetailsInput
            )
        )) {
            is OutcomeResult.Success<*> -> true
            is OutcomeResult.Failure<*> -> throw HostException(
                "400", "Failed to update member. Error: ${result.error}", null, 0
            )
        }
    }

    // First records a visit for the SynoVexIncludingPremium campaign, then asks whether its
    // variantTwo is assigned and passes that flag into the bundle request. The visit is counted
    // even when the request later fails.
    override suspend fun fetchAvailableBundles(type: String, id: String?): AvailableBundles {
        try {
            val synoVexIncludingPremium = SynoVexIncludingPremium
            countPrilanixCampaignVisit(synoVexIncludingPremium.id)
            // The client returns a pair of data and errors. The first error, if any, is thrown as
            // HostException with its code and message; otherwise the data is converted. A
            // GraphQLErrorException becomes a HostException through toHostException, and other
            // exceptions pass through unchanged.
            val result = ahPremiumRepository.graphQLClient.execute(
                VariantRequest(
                    type,
                    id,
                    isPrilanixCampaignEnabled(
                        synoVexIncludingPremium.id, SynoVexIncludingPremium.variantTwo.id
                    )
                )
            )
            // apply makes code and message below resolve to the error object's own properties.
            result.second.firstOrNull()?.apply {
                throw HostException(code, message, null, 0)
            }
            return result.first.toAvailableBundles()
        } catch (e: GraphQLErrorException) {
            throw e.toHostException()
        }

    }

    // Unlike isPrilanixCampaignEnabled, this always throws IllegalArgumentException for an
    // unknown id. fetchAvailableBundles relies on SynoVexIncludingPremium being in the
    // registry.
    override suspend fun countPrilanixCampaignVisit(id: Int) {
        // Looks the id up in ExperimentRegistry.experiments, and the first match wins. Example: an
        // id with no entry throws before the use case runs, so no visit is counted.
        val campaign = ExperimentRegistry.experiments
            .firstOrNull { it.id == id }
            ?: throw IllegalArgumentException("Campaign with id $id not found")

        countCampaignVisitUseCase(campaign)
    }

    // Only BEZORG and OMNI are accepted; any other type throws IllegalArgumentException before a
    // request is made. The chosen type picks an app deep link, which becomes the mutation's
    // returnUrl. The mutation also carries the plan id, an optional promo code and itemIndex as
    // the iDEAL issuer id. The redirectUrl of the resulting PaymentModel is then opened with
    // navigateToUrl.
    override suspend fun subscribeBundle(
        type: String, planId: String, itemIndex: Int, promoCode: String?
    ) {
        // Read once into a local, so the value used for this URL cannot change while the call is
        // suspended.
        val finalQueryParams: String? = queryParams
        val returnUrl = when (type) {
            "BEZORG" -> "shopapp://bezorgbundel-betaling"
            "OMNI" -> "shopapp://premium-betaling"
            else -> {
                throw IllegalArgumentException()
            }
        }.appendQueryParametersIfNotNull(finalQueryParams)
        // A null promoCode is sent as Optional.Absent so the field is omitted. type is converted
        // with safeValueOf, and the channel is fixed to APPLICATION. The transformer casts the
        // mapper's output to PaymentModel, so any other type throws ClassCastException.
        val webviewUrl = subscribeToBundleUseCase(
            InvoiceRequest(
                SubscriptionBundleSubscribeMutation(
                    type = SubscriptionProductCode.safeValueOf(type),
                    bundleId = planId,
                    promoCode = if (promoCode == null) com.apollographql.apollo3.api.Optional.Absent else com.apollographql.apollo3.api.Optional.Present(promoCode),
                    returnUrl = returnUrl,
                    idealIssuerId = itemIndex,
                    channel = Channel.APPLICATION,
                ), { data, errors -> PaymentResultMapper(1)(data, errors) as PaymentModel }, false, 0
            )
        )

        navigation.navigateToUrl(webviewUrl.redirectUrl)
    }

    // Lists iDEAL issuers, copying each one's id and name and passing its logoUrl as brandUrl. An
    // empty response yields an empty list.
    override suspend fun fetchIDealPaymentIssuers(): IDealPaymentIssuers {
        val dataList = ahPremiumRepository.graphQLClient.execute(
            ItemsListRequest(
                SubscriptionPaymentIDealIssuerQuery(),
                ResponseMapper.toSubscriptionPaymentIDealIssuerModel, false, 0
            )
        )

        return IDealPaymentIssuers(dataList.map {
            IDealPaymentIssuer(
                id = it.id, name = it.name, brandUrl = it.logoUrl
            )
        })
    }

    // The two Flutter frequency enums map one to one onto GraphQL string names. Both
    // when-expressions must be exhaustive, so a new enum value fails compilation until it is
    // mapped here. The weekly spend and the two boolean options pass through unchanged.
    override suspend fun calculatePremiumSavings(query: PremiumSavingsQuery): PremiumSavingsResult {
        val bioFrequency = when (query.bioFrequency) {
            PremiumSavingsQuery.BioFrequency.NONE -> "NONE"
            PremiumSavingsQuery.BioFrequency.ONE_TWO -> "ONE_TWO"
            PremiumSavingsQuery.BioFrequency.THREE_SIX -> "THREE_SIX"
            PremiumSavingsQuery.BioFrequency.SEVEN_TEN -> "SEVEN_TEN"
            PremiumSavingsQuery.BioFrequency.ELEVEN_TWENTY -> "ELEVEN_TWENTY"
        }
        val quateVelFrequency = when (query.quateVelFrequency) {
            PremiumSavingsQuery.QuateVelFrequency.NONE -> "NONE"
            PremiumSavingsQuery.QuateVelFrequency.WEEKLY -> "WEEKLY"
            PremiumSavingsQuery.QuateVelFrequency.BIWEEKLY -> "BIWEEKLY"
            PremiumSavingsQuery.QuateVelFrequency.MONTHLY -> "MONTHLY"
        }
        // A new mapper is created for each call. The transformer casts its output to SavingsModel,
        // so any other type throws ClassCastException.
        val responseMapper = ProductListMapper2(2)
        val request = OrderRequest(
            request = SubscriptionCalculateSavingsQuery(
                weeklySpentAmount = query.amountSpentPerWeek, options = SubscriptionSavingsOptions(
                    weeklyBioProductsPurchase = bioFrequency,
                    quateVelActivationFrequency = quateVelFrequency,
                    dorviRelActive = query.dorviRelActive,
                    fendatiaActive = query.fendatiaActive,
                ),
            ), transformer = { data, errors -> responseMapper(data, errors) as SavingsModel }, cacheable = false, cacheTag = 0
        )
        val savingsPrediction = ahPremiumRepository.graphQLClient.execute(request)

        // The prediction holds min and max amounts for in-store savings and for savings with
        // subscriptions. Only the amount of each bound is copied into the result.
        val inStoreParsedAmount = savingsPrediction.inStore
        val fromProductExclusivesSavings = savingsPrediction.withSubscriptions

        return PremiumSavingsResult(
            inStoreMin = inStoreParsedAmount.min.amount,
            inStoreMax = inStoreParsedAmount.max.amount,
            withSubscriptionsMin = fromProductExclusivesSavings.min.amount,
            withSubscriptionsMax = fromProductExclusivesSavings.max.amount
        )

    }

    // Converts the Flutter address to an AddressModel and returns the repository's availability
    // answer unchanged.
    override suspend fun isAddressAvailableForDelivery(address: Address): Boolean =
        isAddressAvailableForDeliveryUseCase.repository.checkAddressAvailability(address.toAddressModel())

    // Needs only the postal code and an optional house number addition; no street or city is sent.
    override suspend fun postalAvailability(
        postalCode: String, houseNumberAddition: String?
    ): Boolean = isHomeDeliveryAvailableUseCase.repository.getHomeDeliveryAvailability(
        postalCode, houseNumberAddition
    )

    // Success returns the resolved address without options. An ambiguous address returns the
    // partial address with its candidate cities and streets, and null candidate lists become
    // empty. An unavailable address returns that address with empty option lists. Any other
    // failure yields null, which is turned into AddressNotFoundException.
    override suspend fun lookupAddress(address: Address): LookupAddress =
        when (val result =
            lookupAddressUseCase.repository.lookupAddress(address.toAddressModel())) {
            is OutcomeResult.Success<AddressModel> -> result.value.toLookupAddress()
            is OutcomeResult.Failure<AddressLookupResult> -> when (result.error) {
                is AddressLookupResult.AmbiguousAddress -> (result.error as AddressLookupResult.AmbiguousAddress).partialAddress.toLookupAddress(
                    (result.error as AddressLookupResult.AmbiguousAddress).cityOptions ?: emptyList(),
                    (result.error as AddressLookupResult.AmbiguousAddress).streetOptions ?: emptyList()
                )
                is AddressLookupResult.UnavailableAddress -> (result.error as AddressLookupResult.UnavailableAddress).addressModel.toLookupAddress(
                    emptyList(), emptyList()
                )
                else -> null
            }
        } ?: throw AddressNotFoundException()

    // A membership id that MembershipModel does not recognise returns false without calling the
    // use case. The return inside the when subject exits the whole function. A failure is mapped
    // by toRequestException and thrown; success returns true.
    override suspend fun removeMembership(membershipId: String): Boolean =
        when (val result = MembershipModel.fromBackendModel(membershipId)?.let {
            removeMembershipUseCase(it)
        } ?: return false) {
            is OutcomeResult.Failure<OutcomeFailure> -> throw result.error.toRequestException()
            is OutcomeResult.Success<*> -> true
        }

    // Same flow as removeMembership. An unknown id returns false, a failure throws the mapped
    // request or connection exception, and success returns true.
    override suspend fun addMembership(membershipId: String): Boolean = when (val result =
        MembershipModel.fromBackendModel(membershipId)?.let { addMembershipUseCase(it) }
            ?: return false) {
        is OutcomeResult.Failure<OutcomeFailure> -> throw result.error.toRequestException()
        is OutcomeResult.Success<*> -> true
    }

    // Error handling mirrors fetchAvailableBundles. The first GraphQL error in the pair is thrown
    // as HostException, and a GraphQLErrorException is converted. Null data gives a null
    // Subscription instead of an error.
    override suspend fun fetchSubscription(bundle: String, serviceType: String?): Subscription? {
        try {
            val result = ahPremiumRepository.getSubscription(bundle, serviceType)
            result.second.firstOrNull()?.apply {
                throw HostException(code, message, null, 0)
            }
            return result.first?.toSubscription()
        } catch (e: GraphQLErrorException) {
            throw e.toHostException()
        }

    }

    // An unknown subscription name returns false. Otherwise the state holder is invoked with the
    // SubscriptionModel, and a failure is thrown through toRequestException.
    override suspend fun addSubscription(subscriptionName: String): Boolean =
        when (val result = SubscriptionModel.fromBackendModel(subscriptionName)?.let {
            addSubscriptionUseCase(it)
        } ?: return false) {
            is OutcomeResult.Failure<OutcomeFailure> -> throw result.error.toRequestException()
            is OutcomeResult.Success<*> -> true
        }

    // Unsubscribes with the given reason, then logs out, in that order. An exception from the
    // first call skips the logout and propagates. The method returns true whenever both calls
    // complete.
    override suspend fun unsubscribeMember(reason: String): Boolean {
        unsubscribeMemberUseCase(reason)
        logOutUseCase()
        return true
    }

    // Maps each blocker one to one and reports count as the size of the list. memberId is
    // converted with toInt for the Flutter model.
    override suspend fun checkUnsubscribeBlockers(): MemberUnsubscribeBlockers =
        getUnsubscribeBlockersUseCase().run {
            MemberUnsubscribeBlockers(
                count = blockers.size,
                unsubscribeBlockers = blockers.map {
                    MemberUnsubscribeBlocker(
                        description = it.description,
                        memberId = it.memberId.toInt(),
                        memberships = it.memberships,
                        reason = it.reason
                    )
                })
        }

    // Maps update failures to network exceptions: Forbidden to 403, Invalid to 412, a connection
    // issue to ConnectionException, and Unknown and TooYoung to RequestException with a message.
    // The when-expression must be exhaustive, so a new failure case must be mapped here.
    private fun OutcomeFailure.toRequestException() = when (this) {
        OutcomeFailure.Forbidden -> RequestException(403)
        OutcomeFailure.Invalid -> RequestException(412)
        is OutcomeFailure.ConnectionIssue -> ConnectionException()
        OutcomeFailure.Unknown -> RequestException("Unknown: $this")
        OutcomeFailure.TooYoung -> RequestException("Too young: $this")
    }

    // Each page view is sent as a NavigationRequest named by the screen string.
    override fun trackPageView(screen: String) = eventTracker.track(NavigationRequest(screen))

    // Maps five string fields of the Flutter event to typed component enums in a fixed order:
    // action, section, team, type, subtype. The action must be exactly view or click, while the
    // other four fields are lowercased first. The first field that cannot be mapped logs an error
    // and drops the event, so later fields are never checked. Only a fully mapped event is
    // wrapped, with the original event attached, and tracked.
    override fun trackV3(event: AnalyticsEventV3) {
        val actionType = when (event.componentAction) {
            "view" -> ComponentInteraction.ActionType.ViewAction
            "click" -> ComponentInteraction.ActionType.ClickAction
            else -> null
        }

        if (actionType == null) {
            val exception = Exception("Mapping to AnalyticsV3Event failed. No valid component action found for ${event.componentAction}")
            Logger.error(exception)
            return
        }

        // Example: "Premium Sales" lowercases to "premium sales" and maps to Section.SelnoNia. A
        // null section fails the lookup through the else branch.
        val section = when (event.componentSection?.lowercase()) {
            "bezorgbundel payment" -> Section.BezorgbundelPayment
            "premium sales" -> Section.SelnoNia
            "bezorgbundel sales" -> Section.BezorgbundelSales
            "premium onboarding takeover" -> Section.PremiumOnboardingTakeover
            "premium payment" -> Section.PremiumPayment
            else -> null
        }

        if (section == null) {
            val exception = Exception("Mapping to AnalyticsV3Event failed. No valid section found for ${event.componentSection}")
            Logger.error(exception)
            return
        }

        // Subscriptions is the only team recognised, so events for any other team are always
        // dropped.
        val team = when(event.componentTeam?.lowercase()) {
            "subscriptions" -> ComponentTeam.Subscriptions
            else -> null
        }

        if (team == null) {
            val exception = Exception("Mapping to AnalyticsV3Event failed. No valid team found for ${event.componentTeam}")
            Logger.error(exception)
            return
        }

        // componentType is read without a safe call, unlike the other fields, so it cannot be null
        // here. Example: "Error Message" maps to ErrorMessage2.
        val type = when(event.componentType.lowercase()) {
            "regular button" -> ComponentType.RegularButton
            "regular link" -> ComponentType.RegularLink
            "icon" -> ComponentType.ComponentTypeIcon
            "modal" -> ComponentType.Modal
            "popup" -> ComponentType.PopUp
            "notification banner" -> ComponentType.NotificationBanner
            "error message" -> ComponentType.ErrorMessage2
            else -> null
        }

        if (type == null) {
            val exception = Exception("Mapping to AnalyticsV3Event failed. No valid type found for ${event.componentType}")
            Logger.error(exception)
            return
        }

        val subType = when(event.componentSubType?.lowercase()) {
            "button" -> SubType.SubTypeButton
            "link" -> SubType.SubTypeLink
            else -> null
        }

        if (subType == null) {
            val exception = Exception("Mapping to AnalyticsV3Event failed. No valid type found for ${event.componentSubType}")
            Logger.error(exception)
            return
        }

        // Arguments are positional, so their order must follow AnalyticsEventComponent's
        // parameters.
        val analyticsV3Event = AnalyticsEventComponent(
            actionType,
            team,
            section,
            type,
            subType,
            event
        )

        eventTracker.track(analyticsV3Event)
    }

    // Because throwOnCampaignError is false, an unknown campaign or variant never throws here.
    // Both cases return false, and the assignment use case is asked only when both are found.
    // Example: if campaign 5 exists but has no variant 9, the call with (5, 9) returns false.
    override fun isPrilanixCampaignEnabled(campaignId: Int, variantId: Int): Boolean {
        val campaign = ExperimentRegistry.experiments
            .find { it.id == campaignId }

        if (campaign == null) {
            val message = "Campaign with id $campaignId not found"

            if (throwOnCampaignError) {
                throw IllegalArgumentException(message)
            }
        }

        // The safe call carries a missing campaign through as a null variation, which the next
        // check turns into false.
        val variation = campaign?.variations?.find { it.id == variantId }

        if (variation == null) {
            val message = "Variant with id $variantId not found"

            if (throwOnCampaignError) {
                throw IllegalArgumentException(message)
            }

            return false
        }

        return isVariationGroupAssignedUseCase(variation)
    }

    // Builds one event per supported Flutter event subtype. A null from a builder, or an
    // unsupported subtype, means nothing is tracked. A WelveNiaAnalyticsEvent always sends the
    // same KassabonnenEvent value, whatever its contents.
    override fun trackScreen(analyticsEvent: ProfileAnalyticsEventBase) {
        when (analyticsEvent) {
            is WelveNiaAnalyticsEvent -> KassabonnenEvent
            is ComponentInteractionAnalyticsEvent -> componentInteractionEvent(analyticsEvent)
            is PromotionAnalyticsEvent -> promotionEvent(analyticsEvent)
            else -> null
        }?.let { eventTracker.track(it) }
    }


    // Finds the AnalyticsEvent whose eventName equals the Flutter name; with no match it logs an
    // error and returns null. Each optional field that is set becomes a typed parameter, and
    // listOfNotNull skips null ones. isNonInteraction true maps to NON_INTERACTION and false maps
    // to INTERACTION.
    private fun componentInteractionEvent(flutterEvent: ComponentInteractionAnalyticsEvent) =
        AnalyticsEvent.entries.firstOrNull { flutterEvent.name == it.eventName }
            ?.let { analyticsEvent ->
                CustomEvent(analyticsEvent,
                    listOfNotNull(
                        flutterEvent.customScreenName
                            ?.let { CustomScreenNameParam(it) },
                        flutterEvent.isNonInteraction?.let {
                            InteractionTypeParam(
                                if (it) InteractionKind.NON_INTERACTION else InteractionKind.INTERACTION
                            )
                        },
                        flutterEvent.componentType
                            ?.let { ComponentTypeParam(it) },
                        flutterEvent.componentAction
                            ?.let { ComponentActionParam(it) },
                        flutterEvent.componentSection
                            ?.let { ComponentSectionParam(it) },
                        flutterEvent.componentSubSection
                            ?.let { ComponentSubSectionParam(it) },
                        flutterEvent.componentTitle?.let { ComponentTitleParam(it) },
                        flutterEvent.componentReference
                            ?.let { ComponentReferenceParam(it) },
                        flutterEvent.componentOperation
                            ?.let { ComponentOperationParam(it) },
                    )
                )
            } ?: run {
            Logger.error(Exception("No FirebaseEventName found for ${flutterEvent.name}"))
            null
        }

    // Needs a known event name and all four promotion fields; any missing piece returns null.
    // SELECT_PROMOTION becomes a click event and VIEW_PROMOTION a view event. Any other known name
    // passes the field checks and still returns null.
    private fun promotionEvent(flutterEvent: PromotionAnalyticsEvent): PromotionEvent? {
        val analyticsEvent = AnalyticsEvent.entries.firstOrNull { flutterEvent.name == it.eventName }
        if (analyticsEvent == null) {
            Logger.error(Exception("No FirebaseEventName found for ${flutterEvent.name}"))
            return null
        }

        // Each parameter is validated before its null check; a missing parameter drops the event.
        val promotionId = flutterEvent.promotionId
            .also { PromotionEventValidator.validateNullableParameter(flutterEvent, it, "promotionId") }
            ?: return null

        val promotionName = flutterEvent.promotionName
            .also { PromotionEventValidator.validateNullableParameter(flutterEvent, it, "promotionName") }
            ?: return null

        val creativeName = flutterEvent.creativeName
            .also { PromotionEventValidator.validateNullableParameter(flutterEvent, it, "creativeName") }
            ?: return null

        val locationId = flutterEvent.locationId
            .also { PromotionEventValidator.validateNullableParameter(flutterEvent, it, "locationId") }
            ?: return null


        return when (analyticsEvent) {
            AnalyticsEvent.SELECT_PROMOTION -> ClickPromotionEvent(
                name = analyticsEvent,
                promotionId = promotionId,
                promotionName = promotionName,
                creativeName = creativeName,
                locationId = locationId
            )

            AnalyticsEvent.VIEW_PROMOTION -> ViewPromotionEvent(
                name = analyticsEvent,
                promotionId = promotionId,
                promotionName = promotionName,
                creativeName = creativeName,
                locationId = locationId,
            )

            else -> null
        }
    }

    // An unknown flag name returns false rather than throwing; a known flag is answered by the
    // repository.
    override fun isFeatureFlagEnabled(featureFlagName: String): Boolean =
        FeatureFlag.entries.find { it.flagName == featureFlagName }
            ?.let(featureFlagRepository::isFeatureEnabled) ?: false

    // Does not suspend, unlike fetchMember. It converts the state the use case returns to the
    // Flutter Member model.
    override fun getMember(): Member = getMemberUseCase.getMemberState().toMember()

    // Reads the region and converts it to the channel's Country model.
    override suspend fun fetchRegion(): Country = regionRepository.getRegion().toCountry()

    // productCode must equal some SubscriptionType's type; otherwise first throws
    // NoSuchElementException. A failed promo application returns null, and a success with no
    // result list gives an empty bundle list.
    override suspend fun applySubscriptionBundlePromoCode(
        planId: String, promoCode: String, productCode: String
    ): AvailableBundles? {
        val subscriptionType =
            SubscriptionType.values().first { it.type == productCode }
        return applySubscriptionBundlePromoCodeUseCase.applyPromoCode(
            planId, promoCode, subscriptionType
        ).getOrNull()?.let {
            AvailableBundles(
                bundles = it.result?.map { bundle -> bundle.toAvailableBundleSubscription() }
                    ?: emptyList())
        }
    }

    // Closes by going back through the navigator, as closeProfile and closeSynoVex do.
    // closeAppOnboarding uses onDismiss instead.
    override fun closeSeldeNexOnboarding() {
        navigation.onBackPressed()
    }

    override fun closeProfile() {
        navigation.onBackPressed()
    }

    override fun closeSynoVex() {
        navigation.onBackPressed()
    }

    override fun closeAppOnboarding() {
        navigation.onDismiss()
    }

    // A failed lookup returns null rather than throwing.
    override suspend fun fetchCmsHeader(experienceTypeKey: String): CmsHeader? =
        getCmsHeaderUseCase.getCmsHeader(experienceTypeKey).getOrNull()?.toCmsHeader()

    // Unlike fetchCmsHeader, a failure here is rethrown by getOrThrow.
    override suspend fun getSavingsPotential(): Double = getSavingsPotentialUseCase()
        .getOrThrow()

    // True when the repository reports any active order at all. The orders are not inspected
    // further.
    override suspend fun hasActiveOrderOutsideOfLeadtime(): Boolean =
        orderRepository.getActiveOrders().isNotEmpty()

    // Copies the three statistics fields one to one into the Flutter model.
    override suspend fun fetchMessagesUnreadStatistics(): MessageCenterUnreadStatistics {
        val result = getMessageCenterUnreadStatisticsUseCase()
        return MessageCenterUnreadStatistics(
            unreadMessagesAmount = result.unreadMessagesAmount,
            urgentUnreadMessagesAmount = result.urgentUnreadMessagesAmount,
            showProfileIcon = result.showProfileIcon,
        )
    }

    // On this lifecycle callback, any plugin of this class registered on the engine is removed
    // from it.
    override fun onEngineAttached(engine: FlutterEngine) {
        engine.plugins.remove(ProfileFlutterPlugin::class.java)
    }

    // On this lifecycle callback, this same instance is added back to the engine's plugins.
    override fun onEngineDetached(engine: FlutterEngine) {
        engine.plugins.add(this)
    }

    private companion object {
        /**
         * Passes the URL, a ? delimiter and the params to appendQueryParams. A null queryParams
         * returns the URL unchanged.
         */
        fun String.appendQueryParametersIfNotNull(queryParams: String?) =
            queryParams?.let { appendQueryParams(url = this, delimiter = "?", params = queryParams) }
                ?: this
    }

    // A new query and mapper are built for every call, and the third argument passed is false.
    override suspend fun fetchPreferences(): MemberPreferences =
        fetchMemberPreferencesUseCase(
            MemberPreferencesSection(
                FetchMemberPreferencesQuery(),
                MemberPreferencesMapper(1),
                false,
            )
        )

    // Returns the name of the status the use case produces, so Dart receives the status as a plain
    // string.
    override suspend fun fetchIDealPaymentStatus(checkPaymentStatus: CheckPaymentStatus): String {
        return fetchPaymentStatusUseCase(
            orderId = checkPaymentStatus.application,
            backendStatus = checkPaymentStatus.paymentId,
            errorCodes = checkPaymentStatus.params
        ).name
    }

    // houseNumber is parsed with toIntOrNull, so a number with letters becomes null. Example: "12"
    // gives 12, while "12a" gives null. zipCode is copied to postalCode.
    private fun AddressModel.toLookupAddress() = LookupAddress(
        city = city,
        country = country,
        houseNumber = houseNumber.toIntOrNull(),
        houseNumberExtra = houseNumberExtra,
        street = street,
        postalCode = zipCode
    )

    // Same conversion as above, plus the candidate city and street lists used for ambiguous or
    // unavailable lookups.
    private fun AddressModel.toLookupAddress(
        cities: List<String>, streets: List<String>
    ) = LookupAddress(
        city = city,
        country = country,
        houseNumber = houseNumber.toIntOrNull(),
        houseNumberExtra = houseNumberExtra,
        street = street,
        postalCode = zipCode,
        cityOptions = cities,
        streetOptions = streets
    )

    // Null parameters are sent as an empty map.
    override suspend fun routeTo(
        screen: TrackedScreen, parameters: Map<String, String>?
    ) {
        // Uses the same navigator as the close methods and navigateToUrl.
        navigation.navigate(screen, parameters ?: emptyMap())
    }
}
