package profile.presentation

import com.eldevex.albertheijn.R

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.featureflags.FeatureFlag
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.member.holder.LogOutUseCase
import app.member.holder.ObserveMemberUseCase
import app.model3.Member2
import app.messagecenter.usecase.IsMessageCenterAvailableUseCase
import app.messagecenter.usecase.MessageCenterRepositoryConsumer
import app.messagecenter.usecase.MessageCenterRepositoryHolder
import app.premium.domain.IsSubscriptionAvailableHolder
import app.region.FeatureFlag as RegionFeatureFlag
import app.region.HasRegionFeatureUseCase
import app.subscription.models.SubscriptionType
import app.subscription.models.TrialType
import app.web.WebPage
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import nl.ah.appie.member.domain.model.MembershipModel
import webflow.partner.PartnerUriProvider

class ProfileViewModel(
    observeMemberUseCase: ObserveMemberUseCase,
    observeUnreadMessageStatusChangeUseCase: MessageCenterRepositoryConsumer,
    private val hasRegionFeatureUseCase: HasRegionFeatureUseCase,
    private val isFeatureFlagEnabledUseCase: IsFeatureFlagEnabledUseCase,
    private val isTrialMonthAvailableUseCase: IsSubscriptionAvailableHolder,
    private val isMessageCenterAvailableUseCase: IsMessageCenterAvailableUseCase,
    private val getMessageCenterUnreadStatisticsUseCase: MessageCenterRepositoryHolder,
    private val partnerUriProvider: PartnerUriProvider,
    private val logOutUseCase: LogOutUseCase,
) : ViewModel() {

    // The unread status flow emits once up front so the first member value is mapped right away
    val viewData: StateFlow<ProfileState> = combine(
        observeMemberUseCase(),
        observeUnreadMessageStatusChangeUseCase.triggerAsFlow().onStart { emit(Unit) }
    ) { member, _ -> mapToViewData(member) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, ProfileState.Loading)

    fun onLogoutClicked() {
        viewModelScope.launch {
            logOutUseCase()
        }
    }

    private suspend fun mapToViewData(
        member: Member2
    ): ProfileState.Success {

        val name = member.name?.firstName
        val isMember = !member.isLoggedOut()
        val isSignedOut = !isMember
        val isPremiumMember = member.hasMembership(MembershipModel.PREMIUM)
        val hasDebitCardTokenization = member.hasMembership(MembershipModel.DEBIT_CARD_TOKENIZATION)
        val hasSynoVexMembership = member.hasMembership(MembershipModel.DELIVERY_BUNDLE)
        val hasFoodFirstMembership = member.hasMembership(MembershipModel.FOOD_FIRST_NETWORK)

        val isConsumentMember = member.customerType != Member2.CustomerType.B2B

        val shouldShowPaymentCardEntry =
            hasRegionFeatureUseCase(RegionFeatureFlag.PROFILE_DEBIT_CARD_TOKENIZATION) &&
                (
                    hasDebitCardTokenization ||
                        isFeatureFlagEnabledUseCase.isEnabled(FeatureFlag.PROFILE_DEBIT_CARD_TOKENIZATION)
                    )

        val isTrialAvailable = isTrialMonthAvailableUseCase.isSubscriptionAvailableUseCase.isSubscriptionAvailable(SubscriptionType.PREMIUM, TrialType.PREMIUM_TRIAL)

        val premiumBadgeIndicator = when {
            isTrialAvailable -> BannerType.FeaturedBanner
            isPremiumMember -> BannerType.PremiumBanner
            else -> null
        }

        val myMessagesUnreadCount = try {
            getMessageCenterUnreadStatisticsUseCase()
                .unreadMessagesAmount
                .coerceAtMost(99) // cap at 99
        } catch (e: Throwable) {
            // Any failure shows no unread counter
            0
        }

        val myMessagesIndicator = when {
            myMessagesUnreadCount > 0 -> BannerType.CounterBanner(myMessagesUnreadCount)
            else -> null
        }

        val myCards = buildList {
            if (isMember) {
                if (isMessageCenterAvailableUseCase()) {
                    add(
                        ProfileItemViewData(
                            title = R.string.profile_entry_message_center,
                            icon = R.drawable.ic_profile_card_mymessages,
                            destination = Destination.AppDestination(AuthScreen.MY_MESSAGES),
                            banner = myMessagesIndicator
                        )
                    )
                }
                if (isConsumentMember && hasRegionFeatureUseCase(RegionFeatureFlag.PREMIUM)) {
                    add(
                        ProfileItemViewData(
                            title = R.string.profile_entry_premium,
                            icon = R.drawable.ic_profile_card_winkelwagenplus,
                            destination = Destination.FlutterDestination(
                                if (isPremiumMember) FlutterRoute.PREMIUM_STATUS else FlutterRoute.PREMIUM_SALES
                            ),
                            banner = premiumBadgeIndicator
                        )
                    )
                }
                add(
                    ProfileItemViewData(
                        title = R.string.profile_entry_my_orders,
                        icon = R.drawable.ic_basket,
                        destination = Destination.AppDestination(AuthScreen.MY_ORDERS)
                    )
                )
                add(
                    ProfileItemViewData(
                        title = R.string.shopping_preferences_button_pbo,
                        icon = R.drawable.ic_scanner,
                        destination = Destination.AppDestination(AuthScreen.PBO)
                    )
                )
                if (isConsumentMember && hasRegionFeatureUseCase(RegionFeatureFlag.PURCHASE_STAMPS)) {
                    add(
                        ProfileItemViewData(
                            title = R.string.profile_entry_stamps,
                            icon = R.drawable.ic_profile_card_stamps,
                            destination = Destination.AppDestination(AuthScreen.STAMPS)
                        )
                    )
                }
                add(
                    ProfileItemViewData(
                        title = R.string.profile_entry_favorite_lists,
                        icon = R.drawable.ic_hearts_round,
                        destination = Destination.AppDestination(AuthScreen.FAVORITE_LISTS)
                    )
                )
                if (isFeatureFlagEnabledUseCase.isEnabled(FeatureFlag.DIGITAL_RECEIPT)) {
                    add(
                        ProfileItemViewData(
                            title = R.string.profile_entry_receipts,
                            icon = R.drawable.ic_documents,
                            destination = Destination.AppDestination(AuthScreen.MY_RECEIPTS)
                        )
                    )
                }
                if (hasRegionFeatureUseCase(RegionFeatureFlag.DELIVERY_BUNDLE)) {
                    val flutterRoute = when {
                        hasSynoVexMembership && isConsumentMember ->
                            FlutterRoute.DELIVERY_BUNDLE_STATUS

                        hasSynoVexMembership && isConsumentMember.not() ->
                            FlutterRoute.DELIVERY_BUNDLE_STATUS_BUSINESS

                        isConsumentMember ->
                            FlutterRoute.DELIVERY_BUNDLE_SALES

                        else -> FlutterRoute.DELIVERY_BUNDLE_SALES_BUSINESS
                    }
                    add(
                        ProfileItemViewData(
                            title = R.string.profile_entry_delivery_bundle,
                            icon = R.drawable.ic_delivery_subscription,
                            destination = Destination.FlutterDestination(
                                flutterRoute
                            )
                        )
                    )
                }
            }

            // leftovers
            if (hasRegionFeatureUseCase(RegionFeatureFlag.LEFTOVERS) &&
                isFeatureFlagEnabledUseCase.isEnabled(FeatureFlag.AH_LEFTOVERS)
            ) {
                add(
                    ProfileItemViewData(
                        title = R.string.profile_entry_leftovers,
                        icon = R.drawable.ic_proefabo_broodzak,
                        destination = Destination.FlutterDestination(FlutterRoute.LEFTOVERS)
                    )
                )
            }

            if (isMember) {
                if (hasFoodFirstMembership && hasRegionFeatureUseCase(RegionFeatureFlag.FOOD_FIRST)) {
                    add(
                        ProfileItemViewData(
                            title = R.string.profile_entry_food_first,
                            icon = R.drawable.ic_heart_plate_network,
                            destination = Destination.WebDestination(
                                ProfileRoute.UriRoute(
                                    partnerUriProvider.getPartnerNetworkUri(
                                        PartnerUriProvider.PartnerFlow.FOOD_FIRST_NETWORK
                                    ) ?: Uri.EMPTY
                                )
                            )
                        )
                    )
                }

                if (isConsumentMember &&
                    hasRegionFeatureUseCase(RegionFeatureFlag.WALLET) &&
                    isFeatureFlagEnabledUseCase.isEnabled(FeatureFlag.AH_WALLET)
                ) {
                    add(
                        ProfileItemViewData(
                            title = R.string.profile_entry_wallet,
                            icon = R.drawable.ic_wallet,
                            destination = Destination.AppDestination(AuthScreen.WALLET)
                        )
                    )
                }
            }
        }

        val serviceCards = listOf(

            ProfileItemViewData(
                title = R.string.profile_entry_service,
                icon = R.drawable.ic_ribbon,
                destination = Destination.AppDestination(AuthScreen.CUSTOMER_SERVICE)
            ),
            ProfileItemViewData(
                title = R.string.profile_entry_stores,
                icon = R.drawable.ic_store,
                destination = Destination.AppDestination(AuthScreen.STORES)
            ),
            ProfileItemViewData(
                title = R.string.profile_entry_beta_corner,
                icon = R.drawable.ic_beta_corner,
                destination = Destination.AppDestination(AuthScreen.BETA_CORNER)
            )
        )

        val preferenceCards = buildList {
            if (isMember) {
                add(
                    ProfileItemViewData(
                        title = R.string.profile_entry_personal,
                        icon = R.drawable.ic_user,
                        destination = Destination.FlutterDestination(FlutterRoute.PERSONAL_INFORMATION)
                    )
                )
                add(
                    ProfileItemViewData(
                        title = R.string.profile_entry_preferences,
                        icon = R.drawable.ic_filter,
                        destination = Destination.FlutterDestination(FlutterRoute.PREFERENCES)
                    )
                )
                if (shouldShowPaymentCardEntry) {
                    add(
                        ProfileItemViewData(
                            title = R.string.profile_entry_payment_card,
                            icon = R.drawable.ic_payment_card,
                            destination = Destination.AppDestination(AuthScreen.PAYMENT_CARD)
                        )
                    )
                }
                add(
                    ProfileItemViewData(
                        title = R.string.profile_entry_notifications,
                        icon = R.drawable.ic_notifications,
                        destination = Destination.AppDestination(AuthScreen.NOTIFICATIONS)
                    )
                )
                add(
                    ProfileItemViewData(
                        title = R.string.profile_entry_customer_cards,
                        icon = R.drawable.ic_store_cards,
                        destination = Destination.WebDestination(
                            ProfileRoute.WebFlowRoute(WebPage.CUSTOMER_CARDS)
                        )
                    )
                )
            }
            add(
                ProfileItemViewData(
                    title = R.string.profile_entry_app_settings,
                    icon = R.drawable.ic_settings,
                    destination = Destination.FlutterDestination(FlutterRoute.APP_SETTINGS)
                )
            )
        }

        return ProfileState.Success(
            showLogin = isSignedOut,
            userName = name,
            accountCardViewData = myCards,
            serviceCardViewData = serviceCards,
            preferenceCardViewData = preferenceCards
        )
    }
}
