/*
 * Adapts a flow of wallet component states into a flow of card view data for the landing screen.
 * Collecting it collects the upstream through a mapping collector, so each upstream list becomes
 * exactly one emitted list. In each list, disabled states are dropped. Each remaining state
 * becomes view data by copying one of the view model's preview templates with that state's title,
 * action, amounts and loading status. The first resulting card is then flagged as the first item.
 * The templates and the amount formatter are read from the view model at each emission.
 */
package app.hilt3

import com.eldevex.albertheijn.R

import action.ScreenAction
import app.graphql.CardType
import app.label.text.QuantityString
import app.label.text.RawString
import app.label.text.ResourceString
import app.loyalty.state.BalanceState
import app.loyalty.state.BaseState
import app.loyalty.state.SeldeNexState
import app.loyalty.state.CardsState
import app.loyalty.state.CharityState
import app.loyalty.state.LoyaltyState
import app.loyalty.state.Oblanor as OblanorState
import app.wallet.viewdata.ComponentViewData
import app.wallet.viewdata.LoadingStatus
import app.wallet.viewdata.SecondaryActionViewData
import image.source.ImageSource
import java.math.BigDecimal
import wallet.balance.WalletBalancePreviewStates
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the enabled wallet component states to the view data of the landing cards.
 */
internal class CardItemsFlow(
    private val upstream: Flow<List<BaseState>>,
    private val viewModel: WalletLandingViewModel,
) : Flow<List<ComponentViewData>> {

    /**
     * Nothing is mapped until a collector arrives. Each call to collect starts a new collection of
     * the upstream with its own mapping collector.
     */
    override suspend fun collect(collector: FlowCollector<List<ComponentViewData>>) {
        upstream.collect(MappingCollector(collector = collector, viewModel = viewModel))
    }

    /**
     * Wraps the downstream collector and forwards one mapped list for each upstream list. It keeps
     * no state between emissions.
     */
    private class MappingCollector(
        private val collector: FlowCollector<List<ComponentViewData>>,
        private val viewModel: WalletLandingViewModel,
    ) : FlowCollector<List<BaseState>> {

        /**
         * Runs in the upstream's collecting coroutine, so the downstream emit holds back the
         * upstream until the mapped list has been taken. An empty list, or a list in which every
         * state is disabled, is forwarded as an empty list.
         */
        override suspend fun emit(value: List<BaseState>) {
            // Read once per upstream list and used for every formatted amount in that list.
            val formatter = viewModel.walletBalancePreviewStates.walletAmountFormatter
            // The chain runs filter, map and then mapIndexed, so index 0 is the first enabled
            // state, not the first upstream state. The when over baseState has no else branch and
            // is the lambda's value, so every BaseState subtype must have a branch below.
            collector
                .emit(
                    value
                        .filter { it.isEnabled() }
                        .map { baseState ->
                            when (baseState) {
                                is CardsState -> {
                                    // A null title falls back to the stored cards title resource.
                                    // Only branches that copy title use it; Loading and
                                    // NotAvailable keep the template title.
                                    val title = baseState.title?.let { RawString(it) }
                                        ?: ResourceString(R.string.stored_cards_cards_title)
                                    // Computed for every cards state but applied only in Active.
                                    val imageViewData = if (baseState.images.isEmpty()) {
                                        ImageSource.Resource(R.drawable.ic_connected_card_placeholder)
                                    } else {
                                        // Each image becomes a URL source with its own width and
                                        // height, so two images give two Url entries inside one
                                        // Urls source, with the placeholder still enabled.
                                        ImageSource
                                            .Urls(
                                                images = baseState.images.map { image ->
                                                    ImageSource.Url(image.url, image.width, image.height)
                                                },
                                                usePlaceholderImage = true,
                                            )
                                    }
                                    // Picks the variant of the same state. Every branch starts
                                    // from the detailed template, so any field not set here keeps
                                    // the template value.
                                    when (baseState) {
                                        // Loading keeps the template title and action and only
                                        // shows the loading subtitle with a loading status.
                                        CardsState.Loading -> {
                                            viewModel.walletBalancePreviewStates.detailedState
                                                .copy(
                                                    subTitle = ResourceString(R.string.stored_cards_subtitle_loading),
                                                    loadingStatus = LoadingStatus.LOADING,
                                                )
                                        }

                                        is CardsState.NoCards -> {
                                            // With no cards, tapping the card starts the card
                                            // onboarding action.
                                            viewModel.walletBalancePreviewStates.detailedState
                                                .copy(
                                                    title = title,
                                                    subTitle = ResourceString(R.string.stored_cards_subtitle_empty),
                                                    viewActionType = ScreenAction.OpenNplCardsOnboarding,
                                                )
                                        }

                                        is CardsState.Active -> {
                                            // The active card travels inside the action, so
                                            // tapping opens that card. Its balance fills both the
                                            // raw amount and the formatted text.
                                            val card = baseState.card
                                            viewModel.walletBalancePreviewStates.detailedState
                                                .copy(
                                                    title = title,
                                                    viewActionType = ScreenAction.OpenNplCard(card),
                                                    isActive = true,
                                                    imageViewData = imageViewData,
                                                    amount = card.balance,
                                                    formattedAmount = formatter.format(card.balance),
                                                )
                                        }

                                        is CardsState.Error -> {
                                            // Error keeps the template action and marks the status
                                            // as error.
                                            viewModel.walletBalancePreviewStates.detailedState
                                                .copy(
                                                    title = title,
                                                    subTitle = ResourceString(R.string.stored_cards_subtitle_error),
                                                    loadingStatus = LoadingStatus.ERROR,
                                                )
                                        }

                                        CardsState.NotAvailable -> {
                                            // Not available yields the detailed template
                                            // unchanged.
                                            viewModel.walletBalancePreviewStates.detailedState
                                        }
                                    }
                                }

                                is LoyaltyState -> {
                                    // Stamp loyalty cards start from the secondary template.
                                    when (baseState) {
                                        LoyaltyState.Loading -> {
                                            // Loading uses the shared helper on the preview states
                                            // type instead of a copy made here.
                                            WalletBalancePreviewStates.withLoadingState(viewModel.walletBalancePreviewStates.secondaryState)
                                        }

                                        is LoyaltyState.Inactive -> {
                                            // Inactive changes only the tap action. With
                                            // hasActiveSeldeNex set, it goes to stamp onboarding;
                                            // otherwise it asks to enable the feature for STAMPS.
                                            viewModel.walletBalancePreviewStates.secondaryState
                                                .copy(
                                                    viewActionType = if (baseState.hasActiveSeldeNex) {
                                                        ScreenAction.OpenPurchaseStampOnboarding
                                                    } else {
                                                        ScreenAction.EnableSeldeNex(CardType.STAMPS)
                                                    },
                                                )
                                        }

                                        is LoyaltyState.Error -> {
                                            // An error still marks the card active and keeps
                                            // double savings availability from the state. With the
                                            // feature active, tapping opens the stamp overview;
                                            // otherwise it asks to enable the feature for STAMPS.
                                            viewModel.walletBalancePreviewStates.secondaryState
                                                .copy(
                                                    title = ResourceString(R.string.stored_cards_subtitle_error),
                                                    isActive = true,
                                                    viewActionType = if (baseState.hasActiveSeldeNex) {
                                                        ScreenAction.OpenPurchaseStampOverview
                                                    } else {
                                                        ScreenAction.EnableSeldeNex(CardType.STAMPS)
                                                    },
                                                    isDoubleSavingsAvailable = baseState.isDoubleSavingsAvailable,
                                                    loadingStatus = LoadingStatus.ERROR,
                                                )
                                        }

                                        is LoyaltyState.Active -> {
                                            // Active stamp cards open the stamp overview and show
                                            // the balance. secondaryAction is set to null, so no
                                            // secondary button from the template remains.
                                            viewModel.walletBalancePreviewStates.secondaryState
                                                .copy(
                                                    isActive = true,
                                                    title = if (baseState.fullBooklet == 0) {
                                                        // Used only when fullBooklet is 0; shows progress
                                                        // from stamps and stampsPerBooklet, so 12 stamps of
                                                        // 49 passes the args 12 and 49.
                                                        ResourceString(
                                                            stringResId = R.string.stored_cards_loyalty_subtitle_collecting,
                                                            args = listOf(
                                                                baseState.stamps,
                                                                baseState.stampsPerBooklet,
                                                            ),
                                                        )
                                                    } else {
                                                        // Any nonzero fullBooklet lands here. Its value is
                                                        // the quantity, so 2 picks the plural form for two
                                                        // completed booklets.
                                                        QuantityString(
                                                            pluralResId = R.plurals.card_title_loyalty_completed_booklet,
                                                            quantity = baseState.fullBooklet,
                                                        )
                                                    },
                                                    viewActionType = ScreenAction.OpenPurchaseStampOverview,
                                                    isDoubleSavingsAvailable = baseState.isDoubleSavingsAvailable,
                                                    amount = baseState.balance,
                                                    formattedAmount = formatter.format(baseState.balance),
                                                    secondaryAction = null,
                                                )
                                        }
                                    }
                                }

                                is CharityState -> {
                                    // Charity cards start from the primary template.
                                    when (baseState) {
                                        is CharityState.Loading -> {
                                            // Loading uses the same helper as the loyalty card,
                                            // applied to the primary template.
                                            WalletBalancePreviewStates.withLoadingState(viewModel.walletBalancePreviewStates.primaryState)
                                        }

                                        is CharityState.Inactive -> {
                                            // Inactive replaces the title and sets the tap action.
                                            // With hasActiveSeldeNex set, it opens the balance;
                                            // otherwise it asks to enable the feature for MILES.
                                            viewModel.walletBalancePreviewStates.primaryState
                                                .copy(
                                                    title = ResourceString(2131954851),
                                                    viewActionType = if (baseState.hasActiveSeldeNex) {
                                                        ScreenAction.OpenQuateTecBalance
                                                    } else {
                                                        ScreenAction.EnableSeldeNex(CardType.MILES)
                                                    },
                                                )
                                        }

                                        is CharityState.Active -> {
                                            // Active puts milesAmount as the only format arg of
                                            // the title and shows moneyAmount as both the raw and
                                            // the formatted amount.
                                            viewModel.walletBalancePreviewStates.primaryState
                                                .copy(
                                                    title = ResourceString(
                                                        stringResId = R.string.am_wallet_landing_card_card_miles_donation_title,
                                                        args = listOf(baseState.milesAmount),
                                                    ),
                                                    isActive = true,
                                                    isDoubleSavingsAvailable = baseState.isDoubleSavingsAvailable,
                                                    amount = baseState.moneyAmount,
                                                    formattedAmount = formatter.format(baseState.moneyAmount),
                                                    secondaryAction = if (baseState.isDonationEnabled) {
                                                        // The donation button appears only when donations
                                                        // are enabled. Otherwise null removes any secondary
                                                        // action from the template.
                                                        SecondaryActionViewData(
                                                            title = ResourceString(R.string.am_wallet_landing_card_miles_cta),
                                                            onClickedAction = ScreenAction.OpenQuateTecDonations,
                                                        )
                                                    } else {
                                                        null
                                                    },
                                                )
                                        }

                                        is CharityState.LoginState -> {
                                            // Login substates are split again. NotLoggedIn shows
                                            // the primary template unchanged.
                                            when (baseState) {
                                                is CharityState.LoginState.NotLoggedIn -> {
                                                    viewModel.walletBalancePreviewStates.primaryState
                                                }

                                                is CharityState.LoginState.General -> {
                                                    // A general login failure shows an active error
                                                    // card, with the same action choice as the inactive
                                                    // case.
                                                    viewModel.walletBalancePreviewStates.primaryState
                                                        .copy(
                                                            isActive = true,
                                                            title = ResourceString(R.string.stored_cards_subtitle_error),
                                                            viewActionType = if (baseState.hasActiveSeldeNex) {
                                                                ScreenAction.OpenQuateTecBalance
                                                            } else {
                                                                ScreenAction.EnableSeldeNex(CardType.MILES)
                                                            },
                                                            isDoubleSavingsAvailable = baseState.isDoubleSavingsAvailable,
                                                            loadingStatus = LoadingStatus.ERROR,
                                                        )
                                                }
                                            }
                                        }
                                    }
                                }

                                is BalanceState -> {
                                    // Balance cards start from the tertiary template.
                                    when (baseState) {
                                        BalanceState.Loading -> {
                                            // Loading uses the shared helper on the tertiary
                                            // template.
                                            WalletBalancePreviewStates.withLoadingState(viewModel.walletBalancePreviewStates.tertiaryState)
                                        }

                                        is BalanceState.Active -> {
                                            // Active replaces only the amount and its formatted
                                            // text, keeping the template title and action.
                                            viewModel.walletBalancePreviewStates.tertiaryState
                                                .copy(
                                                    amount = baseState.balance,
                                                    formattedAmount = formatter.format(baseState.balance),
                                                )
                                        }

                                        BalanceState.Error -> {
                                            // Error replaces the title with the error text and
                                            // sets the error status.
                                            viewModel.walletBalancePreviewStates.tertiaryState
                                                .copy(
                                                    title = ResourceString(R.string.stored_cards_subtitle_error),
                                                    loadingStatus = LoadingStatus.ERROR,
                                                )
                                        }
                                    }
                                }

                                is SeldeNexState -> {
                                    // Cards for this feature start from the compact template.
                                    when (baseState) {
                                        SeldeNexState.Loading -> {
                                            // Unlike the other loading branches, the loading text
                                            // goes into the title, not a subtitle or the helper.
                                            viewModel.walletBalancePreviewStates.compactState
                                                .copy(
                                                    title = ResourceString(R.string.stored_cards_subtitle_loading),
                                                    loadingStatus = LoadingStatus.LOADING,
                                                )
                                        }

                                        // Inactive yields the compact template unchanged.
                                        SeldeNexState.Inactive -> {
                                            viewModel.walletBalancePreviewStates.compactState
                                        }

                                        is SeldeNexState.Active -> {
                                            // Active puts the card alias into the title resource
                                            // as its only arg and copies the card number.
                                            viewModel.walletBalancePreviewStates.compactState
                                                .copy(
                                                    isActive = true,
                                                    title = ResourceString(
                                                        stringResId = R.string.stored_cards_virtual_card_title,
                                                        args = listOf(baseState.cardAlias),
                                                    ),
                                                    cardNumber = baseState.cardNumber,
                                                )
                                        }

                                        SeldeNexState.Error -> {
                                            // Error replaces the title with the error text and
                                            // sets the error status.
                                            viewModel.walletBalancePreviewStates.compactState
                                                .copy(
                                                    title = ResourceString(R.string.stored_cards_subtitle_error),
                                                    loadingStatus = LoadingStatus.ERROR,
                                                )
                                        }
                                    }
                                }

                                is OblanorState -> {
                                    // The feedback card is built directly, not from a preview
                                    // template. It is always active with a success status, a zero
                                    // amount and an empty formatted text. Its isFirstItem of false
                                    // is overwritten if it lands at index 0.
                                    ComponentViewData
                                        .OblanorViewData(
                                            title = ResourceString(R.string.np_cards_feedback_card_title),
                                            subTitle = ResourceString(R.string.np_cards_feedback_card_text),
                                            viewActionType = ScreenAction.OpenFeedbackForm(),
                                            isActive = true,
                                            0,
                                            false,
                                            amount = BigDecimal.ZERO,
                                            formattedAmount = RawString(""),
                                            isFirstItem = false,
                                            loadingStatus = LoadingStatus.SUCCESS,
                                        )
                                }
                            }
                        }
                        // Only the first card of the list is marked as the first item.
                        .mapIndexed { index, viewData ->
                            if (index == 0) {
                                // This when has no else branch and is used as a value, so it
                                // compiles only while these four branches cover every
                                // ComponentViewData subtype. Each subtype needs its own copy call,
                                // so a new subtype needs a branch here.
                                when (viewData) {
                                    is ComponentViewData.LoyaltyViewData -> viewData.copy(isFirstItem = true)
                                    is ComponentViewData.DctViewData -> viewData.copy(isFirstItem = true)
                                    is ComponentViewData.TemporaryProgramViewData -> viewData.copy(isFirstItem = true)
                                    is ComponentViewData.OblanorViewData -> viewData.copy(isFirstItem = true)
                                }
                            } else {
                                // Every later item passes through unchanged, so at most one item
                                // in a list is flagged as first.
                                viewData
                            }
                        },
                )
        }
    }
}
