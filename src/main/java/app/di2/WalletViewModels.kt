/*
 * Builds by hand the view models of the wallet landing and of a wallet gift card from the app
 * component's providers. Each call constructs new use cases, repositories and datasources around
 * the clients that the providers return. The wallet landing wiring reads its shared dependencies
 * into locals first, so that a single instance reaches every use case that needs it.
 */
package app.di2

import app.campaign2.IsFeatureFlagEnabledUseCase
import app.giftcard.data.DefaultGiftCardRepository
import app.giftcard.usecase.ObserveGiftCardStatusChangeUseCase
import app.graphql.GraphQlQueries
import app.hilt3.WalletLandingViewModel
import app.member.holder.GetMemberUseCase
import app.miles.MilesHolderA
import app.miles.MilesHolderC
import app.order.minimum.CorrectionsRepository
import app.payment.checkout.GetPaymentMethodsUseCase
import app.region.FeatureRegionMap
import app.region.HasRegionFeatureUseCase
import app.wallet.usecase.GetDctCardItemUseCase
import app.wallet.usecase.GetNplCardsUseCase
import app.wallet.usecase.GetPurchaseStampBalanceUseCase
import app.wallet.usecase.GetQuateTecCharitiesUseCase
import app.wallet.usecase.GetQuateTecOverviewUseCase
import app.wallet.usecase.GetServiceMemoItemUseCase
import app.wallet.usecase.GetWalletUseCase
import order.graphql.GraphQlOrdersDatasource

/**
 * the wallet landing's view model (wallet/WalletFragment) over GetWalletUseCase, whose
 * five card use cases read the app's GraphQL client, member, payment, miles and feature flag repositories.
 */
internal fun ViewModelComponent.createWalletLandingViewModel(): WalletLandingViewModel {
    // The one client from this call feeds the queries, the orders datasource and the gift card
    // repository.
    val graphQl = appComponent.graphQLClientProvider.get()
    // The stamp balance, charities and gift card use cases all share this queries object.
    val queries = GraphQlQueries(graphQl)
    // The stamp balance use case, the overview use case and the view model itself all receive this
    // same member use case.
    val member = GetMemberUseCase(appComponent.memberRepositoryProvider.get())
    // The same miles repository backs both holders that go into the overview use case.
    val miles = appComponent.milesRepositoryProvider.get()
    // The overview use case and the gift card use case share this one flag use case.
    val featureFlags = IsFeatureFlagEnabledUseCase(appComponent.featureFlagRepositoryProvider.get())
    // The arguments are positional, so their order must match the constructor: the wallet use
    // case, then the tracker, then the member use case.
    return WalletLandingViewModel(
        GetWalletUseCase(
            GetPurchaseStampBalanceUseCase(queries, member),
            GetQuateTecOverviewUseCase(member, MilesHolderA(miles), GetQuateTecCharitiesUseCase(queries), MilesHolderC(miles), featureFlags),
            GetDctCardItemUseCase(GetPaymentMethodsUseCase(appComponent.paymentRepositoryProvider.get())),
            GetServiceMemoItemUseCase(CorrectionsRepository(GraphQlOrdersDatasource(graphQl))),
            GetNplCardsUseCase(
                queries,
                ObserveGiftCardStatusChangeUseCase(DefaultGiftCardRepository(graphQl)),
                HasRegionFeatureUseCase(FeatureRegionMap(appComponent.regionRepository())),
                featureFlags,
            ),
        ),
        app.loyalty.stamps.DelegatingEventTracker(appComponent.analyticsTrackerProvider.get()),
        member,
    )
}

/**
 * a wallet gift card (giftcard/npl/NplCardFragment); deleting it goes through the gift
 * card repository and resets the checkout's gift card tokens.
 */
internal fun ViewModelComponent.createNplCardViewModel() = giftcard.npl.NplCardViewModel(
    app.giftcard.usecase.DeleteGiftCardUseCase(
        DefaultGiftCardRepository(appComponent.graphQLClientProvider.get()),
        appComponent.orderNplTokenRepositoryProvider.get(),
    ),
    appComponent.analyticsTrackerProvider.get(),
    savedStateHandle,
)
