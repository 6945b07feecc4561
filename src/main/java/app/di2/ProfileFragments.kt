/*
 * Builds the Flutter profile plugin for one fragment by hand. It takes the member repository, the
 * GraphQL client and other shared objects from appComponent, and wraps them in the use cases,
 * holders and repositories that the plugin's constructor takes. Each repository is made once in a
 * local val, so all of its wrappers share one instance: one address repository for the three
 * address use cases, and one each of the subscriptions repository, the premium repository and the
 * remote member source. Every call builds a new graph. The member repository must be a
 * DefaultMemberRepository, or the logout use case's cast fails.
 */
package app.di2

import app.address.api.AddressApi
import address.repository.DefaultAddressRepository
import address.usecase.AddressUseCaseOne
import address.usecase.AddressUseCaseThree
import address.usecase.AddressUseCaseTwo
import analytics.interaction.UploadInteractionEventsUseCase
import analytics.upload.UploadAnalyticsEventsUseCase
import app.campaign2.CountCampaignVisitUseCaseImpl
import app.campaign2.IsVariationGroupAssignedUseCase
import app.member.data.DefaultMemberRepository
import app.member.holder.AddMembershipUseCase
import app.member.holder.GetMemberUseCase
import app.member.holder.LogOutUseCase
import app.member.holder.MemberRepositoryWrapper
import app.member.holder.MemberSessionHolder
import app.member.holder.MemberStateHolder
import app.member.holder.RemoveMembershipUseCase
import app.member.update.GetUnsubscribeBlockersContinuation
import app.member.update.RemoteMemberDataSource
import app.member.update.UnsubscribeMemberUseCase
import app.messagecenter.usecase.MessageCenterRepositoryHolder
import app.navigation.Navigator
import app.profile.flutter.ProfileFlutterPlugin
import app.profile.payment.FetchPaymentStatusUseCase
import app.profile.payment.GraphQlHolder
import app.profile.payment.SubscriptionHolder
import app.profile.premium.PremiumRepository
import app.member.service.MemberService
import subscriptions.domain.ApplySubscriptionBundlePromoCodeUseCase
import subscriptions.domain.GetCmsHeaderUseCase
import subscriptions.data.SubscriptionsRepositoryImpl
import subscriptions.domain.SubscriptionsRepositoryUser

/**
 * the Flutter profile module's plugin for one profile screen ([navigation]): the
 * member, its memberships, subscriptions and preferences over the app's GraphQL client and member repository, the
 * address lookup over the REST address API, the region, orders, campaigns and message center of the app.
 */
internal fun FragmentComponent.createProfileFlutterPlugin(navigation: Navigator): ProfileFlutterPlugin {
    // The member repository is read once here. Every member wrapper in the constructor call below
    // wraps this one instance: the add and remove membership use cases, the state and session
    // holders, the member lookup, the wrapper and the logout use case.
    val members = appComponent.memberRepositoryProvider.get()
    val graphQl = appComponent.graphQLClientProvider.get()
    // The address repository takes two sources: the REST AddressApi, created from the app's
    // Retrofit, and the GraphQL client. AddressUseCaseOne, AddressUseCaseTwo and
    // AddressUseCaseThree all wrap this one instance.
    val addresses = DefaultAddressRepository(appComponent.retrofitProvider.get().create(AddressApi::class.java), graphQl)
    // This subscriptions repository backs GetCmsHeaderUseCase, the bundle promo code use case and
    // SubscriptionsRepositoryUser.
    val subscriptions = SubscriptionsRepositoryImpl(graphQl)
    // The premium repository is passed to the plugin directly and also backs
    // FetchPaymentStatusUseCase and SubscriptionHolder.
    val premium = PremiumRepository(graphQl)
    // The remote member source combines the GraphQL client, the OAuth service and a MemberService
    // from a second retrofitProvider.get() call. It backs both GetUnsubscribeBlockersContinuation
    // and UnsubscribeMemberUseCase.
    val memberSource = RemoteMemberDataSource(graphQl, appComponent.oAuthServiceProvider.get(),
        appComponent.retrofitProvider.get().create(MemberService::class.java))
    // One campaign repository is shared by the visit counter and the variation-group check.
    val prilaNix = appComponent.prilaNixRepositoryProvider.get()
    // Arguments are positional and must follow the plugin's constructor order. The cast of members
    // to DefaultMemberRepository runs on every call of this function and throws ClassCastException
    // if the provider returns any other implementation.
    return ProfileFlutterPlugin(
        AddMembershipUseCase(members), MemberStateHolder(members), AddressUseCaseThree(addresses), AddressUseCaseTwo(addresses),
        premium, appComponent.analyticsTrackerProvider.get(), appComponent.featureFlagRepositoryProvider.get(), GraphQlHolder(graphQl),
        MemberSessionHolder(members), GetMemberUseCase(members), GetUnsubscribeBlockersContinuation(memberSource),
        LogOutUseCase(UploadAnalyticsEventsUseCase(appComponent.analyticsEventsRepositoryProvider.get()),
            UploadInteractionEventsUseCase(appComponent.interactionEventsRepositoryProvider.get(), appComponent.appInfoProvider.get()),
            members as DefaultMemberRepository),
        appComponent.orderRepositoryProvider.get(), appComponent.regionRepository(), RemoveMembershipUseCase(members),
        appComponent.timeTravelOverridesProvider.get(), UnsubscribeMemberUseCase(memberSource), MemberRepositoryWrapper(members),
        FetchPaymentStatusUseCase(premium), CountCampaignVisitUseCaseImpl(prilaNix), IsVariationGroupAssignedUseCase(prilaNix),
        SubscriptionHolder(premium), GetCmsHeaderUseCase(subscriptions), ApplySubscriptionBundlePromoCodeUseCase(subscriptions),
        AddressUseCaseOne(addresses), navigation, MessageCenterRepositoryHolder(appComponent.messageCenterRepositoryProvider.get()),
        SubscriptionsRepositoryUser(subscriptions),
    )
}
