/*
 * Turns one EmissionBundle into the scratching details screen state kept on
 * BelvaTraDetailsViewModel. When the bundle's campaign result succeeded, the campaign is stored on
 * the view model. The scratched and redeemed tabs are built as paged lists with optional info
 * cards, and a header with title, theme, subtitle and action is derived. All of this is written as
 * an OffersContent value into screenState, and the loading flag is emitted after that. When the
 * result failed, a dialog or a mapped error is sent to the view model instead. Every decision
 * reads the screen state as it was before this bundle, and all shared state lives on the view
 * model.
 */
package belvatra

import com.eldevex.albertheijn.R

import app.errors.ErrorMapper
import app.label.text.QuantityString
import app.label.text.RawString
import app.label.text.ResourceString
import app.loyalty.LoyaltyProgramModel.LoyaltyKindModel
import app.loyalty.LoyaltyProgramWithBalanceModel.Balance
import app.loyalty.LoyaltyProgramWithBalanceModel.Balance.Available
import app.loyalty.ThemeMapper
import app.offers.view.OfferItemViewData
import app.paging.PagingFactory
import app.paging.PagingResult
import app.propositions.ConnectionState
import app.scratching.InfoCardViewData
import app.scratching.OffersFailed
import app.scratching.OffersLoaded
import app.scratching.OffersLoading
import app.scratching.ScratchingCampaignViewData
import app.scratching.ScratchingNavigation
import app.scratching.ScratchingSection
import app.scratching.formatDate
import app.scratching.toImageViewData
import image.source.ImageSource
import kotlinx.coroutines.flow.update
import nl.ah.appie.domaindata.velvaro.domain.exception.DigitalCampingFinishedException
import offers.mapping.InfoCardViewDataMapper

/**
 * Keeps only the view model reference and no state of its own, so one instance can process any
 * number of bundles in turn through invoke.
 */
private class ScratchingDetailsCollector(
    private val viewModel: BelvaTraDetailsViewModel
) {

    /**
     * The success branch assigns the campaign, builds and writes the new state, and only then
     * calls loadingState. That way the loading flag is computed after screenState already holds
     * the new content. The failure branch skips all of that and goes straight to handleFailure.
     */
    suspend operator fun invoke(bundle: EmissionBundle) {
        bundle.scratchCampaignResult.onSuccess { campaign ->
            with(viewModel) {
                // The campaign is stored on the view model before any view data is built, and this
                // happens even if later steps produce null cards or an unchanged header.
                this.campaign = campaign
                with(campaign) {
                    // Read once, before anything is built. Both the keep-the-header rule and the
                    // choice between copying and creating the content state depend on this
                    // snapshot, not on the state being assembled.
                    val currentState = screenState.value
                    val scratchedListPagingState = bundle.scratchedListPagingState
                    val redeemedListPagingState = bundle.redeemedListPagingState
                    // The column count is the cap applied below to the item counts passed to
                    // PagingFactory.create for both tabs.
                    val spanNumber = bundle.gridColumnCount
                    val showReopenCardButton = bundle.hasReopenableOrder

                    // A banner is produced only when the program content has a banner with both a
                    // title and a body. If either is null, banner is null and the scratched list
                    // falls back to the raw paging state.
                    val banner = program.content?.banner?.let {
                        val title = it.title
                        val body = it.body
                        if (title != null && body != null) {
                            // With no banner images the fixed drawable resource is used. Otherwise
                            // every image becomes a Url, with a missing width or height passed as
                            // 0, and the whole list is marked as a tile.
                            OfferItemViewData.InfoBannerItemViewData(
                                title = RawString(title),
                                infoText = RawString(body),
                                image = if (it.image.isEmpty()) ImageSource.Resource(2131232004) else ImageSource.Urls(
                                    it.image.map { image ->
                                        ImageSource.Url(
                                            url = image.url,
                                            width = image.width ?: 0,
                                            height = image.height ?: 0
                                        )
                                    },
                                    isTile = true

                                ),
                                isShadowed = true
                            )
                        } else null
                    }

                    // The item count is clamped to the column count. For example, 5 items with 3
                    // columns gives 3, 2 items gives 2, and null data or a null item list gives 0.
                    // That size and the banner suffix go to PagingFactory.create.
                    val scratchedCampaigns = (scratchedListPagingState.data?.items?.size ?: 0).let { size ->
                        if (size > spanNumber) spanNumber else size
                    }.run {
                        // Without a banner there is no suffix, so the paging state from the bundle
                        // is used unchanged instead of calling the factory.
                        banner?.let {
                            PagingFactory.create(
                                size = this,
                                previousResults = scratchedListPagingState,
                                suffix = it
                            )
                        } ?: scratchedListPagingState
                    }

                    // The scratched info card needs a non-null count from countItems, converted to
                    // Int, and an Available balance. If either is missing the card is null, and a
                    // null text from the kind switch below also gives no card.
                    val scratchedCardsViewData =
                        InfoCardViewDataMapper.countItems(scratchedListPagingState)
                            ?.toInt()?.let { scratchedNumber ->
                                (balance as? Available)?.model?.run {
                                    // The card text depends on the program kind, the balance's
                                    // numberOfCards and the scratched count. Combinations not
                                    // matched by any branch fall through to null.
                                    val text = when (program.kind) {
                                        LoyaltyKindModel.SINGLE -> {
                                            // For SINGLE the text only embeds the formatted start
                                            // date, which may be null when the program has no date
                                            // range. It does not depend on the counts.
                                            val formattedExpirationDate =
                                                program.dateRange?.start?.formatDate()

                                            ResourceString(
                                                R.string.digital_scrating_available_title_gevm,
                                                listOf(formattedExpirationDate)
                                            )
                                        }
                                        LoyaltyKindModel.STAMPS -> {
                                            // STAMPS: zero cards gives the no-stamps text, and
                                            // cards with nothing scratched gives the available
                                            // title. Cards plus scratched items gives the plural
                                            // text. For example, 2 cards and 3 scratched picks the
                                            // plural for quantity 2 with 2 as its argument. A
                                            // negative card count matches no branch and yields
                                            // null.
                                            if (numberOfCards == 0 && scratchedNumber >= 0) {
                                                ResourceString(R.string.digital_stamp_no_stamps_gevm)
                                            } else if (numberOfCards > 0 && scratchedNumber <= 0) {
                                                ResourceString(R.string.digital_stamp_available_title_gevm)
                                            } else if (numberOfCards > 0 && scratchedNumber > 0) {
                                                QuantityString(
                                                    quantityResId = R.plurals.digital_stamp_you_have_gevm,
                                                    quantity = numberOfCards,
                                                    args = listOf(numberOfCards)
                                                )
                                            } else null
                                        }
                                        // SPARE and UNKNOWN differ from STAMPS only when there are
                                        // no cards. Zero cards and zero scratched gives the
                                        // no-cards title. Zero cards with some scratched gives the
                                        // expiration title, which uses the redeem range end date
                                        // rather than the start date.
                                        LoyaltyKindModel.SPARE,
                                        LoyaltyKindModel.UNKNOWN -> {
                                            if (numberOfCards == 0 && scratchedNumber == 0) {
                                                ResourceString(R.string.digital_scrating_with_no_cards_title_gevm)
                                            } else if (numberOfCards == 0 && scratchedNumber > 0) {
                                                val formattedExpirationDate =
                                                    program.redeemDateRange?.end?.formatDate()

                                                ResourceString(
                                                    R.string.digital_scrating_with_no_cards_available_expiration_title_gevm,
                                                    listOf(formattedExpirationDate)
                                                )
                                            } else if (numberOfCards > 0 && scratchedNumber <= 0) {
                                                ResourceString(R.string.digital_stamp_available_title_gevm)
                                            } else if (numberOfCards > 0 && scratchedNumber > 0) {
                                                QuantityString(
                                                    quantityResId = R.plurals.digital_stamp_you_have_gevm,
                                                    quantity = numberOfCards,
                                                    args = listOf(numberOfCards)
                                                )
                                            } else null
                                        }
                                        // These kinds never get an info card on the scratched tab.
                                        LoyaltyKindModel.INFO,
                                        LoyaltyKindModel.NONE -> null
                                    }

                                    // The badge is shown only when numberOfCards is above 0. The
                                    // image comes from the first stamp image, and a null is still
                                    // passed to toImageViewData when there is none.
                                    text?.let {
                                        InfoCardViewData(
                                            info = it,
                                            image = program.content?.stamps?.images?.firstOrNull().toImageViewData(),
                                            numberOfCards = numberOfCards,
                                            showBadge = numberOfCards > 0
                                        )
                                    }
                                }
                            }

                    // Arguments are positional: the clamped list, whether a reopenable order
                    // exists, and the optional info card.
                    val scratchedTab = ContentState.OffersContent.ScratchedTab(
                        scratchedCampaigns,
                        showReopenCardButton,
                        scratchedCardsViewData
                    )

                    // Unlike the scratched list, the redeemed list always goes through
                    // PagingFactory.create, with a fixed empty-rewards banner as suffix and a
                    // count clamped to the column count in the same way.
                    val redeemedCampaigns = (redeemedListPagingState.data?.items?.size ?: 0).let { size ->
                        if (size > spanNumber) spanNumber else size
                    }.run {
                        PagingFactory.create(
                            size = this,
                            previousResults = redeemedListPagingState,
                            suffix = OfferItemViewData.InfoBannerItemViewData(
                                title = ResourceString(R.string.digital_scratching_my_rewards_empty_rewards_title_gevm),
                                infoText = ResourceString(R.string.digital_scratching_my_rewards_empty_rewards_body_gevm),
                                image = ImageSource.Resource(R.drawable.shape_redeemed),
                                isShadowed = false
                            )
                        )
                    }

                    // The redeemed card needs an Available balance and non-null counts for both
                    // lists. The counts are used as returned by countItems, without the Int
                    // conversion applied on the scratched side.
                    val redeemedCardsViewData = (balance as? Available)?.model?.run {
                        // Both lists are counted here, because the redeemed text depends on how
                        // many cards were scratched as well as how many were redeemed.
                        val scratchedNumber = InfoCardViewDataMapper.countItems(scratchedListPagingState)
                        val redeemedNumber = InfoCardViewDataMapper.countItems(redeemedListPagingState)
                        if (scratchedNumber != null && redeemedNumber != null) {
                            val text = when (program.kind) {
                                // SINGLE shows the same start-date text as on the scratched tab,
                                // whatever the counts are.
                                LoyaltyKindModel.SINGLE -> {
                                    val formattedExpirationDate =
                                        program.dateRange?.start?.formatDate()

                                    ResourceString(
                                        R.string.digital_scrating_available_title_gevm,
                                        listOf(formattedExpirationDate)
                                    )
                                }
                                LoyaltyKindModel.STAMPS -> {
                                    // STAMPS with cards: text appears only when nothing is
                                    // redeemed. Some scratched gives the numeric resource, and
                                    // none scratched gives the available title. Without cards and
                                    // nothing redeemed, zero scratched gives the no-stamps text
                                    // and some scratched gives the numeric resource. Any redeemed
                                    // item yields null.
                                    if (numberOfCards > 0) {
                                        if (redeemedNumber == 0 && scratchedNumber > 0) {
                                            ResourceString(2131952587)
                                        } else if (redeemedNumber == 0 && scratchedNumber == 0) {
                                            ResourceString(R.string.digital_stamp_available_title_gevm)
                                        } else null
                                    } else if (redeemedNumber == 0 && scratchedNumber == 0) {
                                        ResourceString(R.string.digital_stamp_no_stamps_gevm)
                                    } else if (redeemedNumber == 0 && scratchedNumber > 0) {
                                        ResourceString(2131952587)
                                    } else null
                                }
                                LoyaltyKindModel.SPARE,
                                LoyaltyKindModel.UNKNOWN -> {
                                    // Same table as STAMPS, except that zero cards with zero
                                    // redeemed and zero scratched uses the no-cards title instead
                                    // of the no-stamps text.
                                    if (numberOfCards > 0) {
                                        if (redeemedNumber == 0 && scratchedNumber > 0) {
                                            ResourceString(2131952587)
                                        } else if (redeemedNumber == 0 && scratchedNumber == 0) {
                                            ResourceString(R.string.digital_stamp_available_title_gevm)
                                        } else null
                                    } else if (redeemedNumber == 0 && scratchedNumber == 0) {
                                        ResourceString(R.string.digital_scrating_with_no_cards_title_gevm)
                                    } else if (redeemedNumber == 0 && scratchedNumber > 0) {
                                        ResourceString(2131952587)
                                    } else null
                                }
                                // These kinds never get an info card on the redeemed tab.
                                LoyaltyKindModel.INFO,
                                LoyaltyKindModel.NONE -> null
                            }

                            // The card is built the same way as on the scratched tab: the badge
                            // only for a positive card count, and the first stamp image or null.
                            text?.let {
                                InfoCardViewData(
                                    info = it,
                                    image = program.content?.stamps?.images?.firstOrNull().toImageViewData(),
                                    numberOfCards = numberOfCards,
                                    showBadge = numberOfCards > 0
                                )
                            }
                        } else null
                    }

                    // The redeemed tab takes no reopen flag, only the list and its optional card.
                    val redeemedTab = ContentState.OffersContent.RedeemedTab(
                        redeemedCampaigns,
                        redeemedCardsViewData
                    )

                    // The scratched paging state is reduced to one of four markers that drive the
                    // header below. An empty result maps to ScratchingNavigation, idle and loading
                    // both map to OffersLoading, errors map to OffersFailed, and every loaded
                    // variant maps to OffersLoaded.
                    val offersLoading = when (scratchedListPagingState) {
                        PagingResult.EmptyResult -> ScratchingNavigation
                        PagingResult.LoadingState.IdleState,
                        PagingResult.LoadingState.Loading -> OffersLoading
                        is PagingResult.LoadingState.Error -> OffersFailed
                        is PagingResult.Loaded.Page,
                        is PagingResult.Loaded.Appending,
                        is PagingResult.Loaded.Complete -> OffersLoaded
                    }

                    // While the scratched offers are loading the header currently shown is kept
                    val header = if (currentState is ContentState.OffersContent &&
                        offersLoading is OffersLoading
                    ) currentState.header else {
                        // Reached on first content or whenever the scratched list is not loading.
                        // The title falls back to the program name when the content or its title
                        // is null.
                        val content = program.content
                        val title = content?.title ?: program.name
                        // The theme stays null when the content or its theme is missing, and
                        // ThemeMapper is only called for a present theme.
                        val theme = content?.theme?.let { ThemeMapper.map(it) }
                        val formattedStartDate = program.dateRange?.start?.formatDate()
                        val redeemEndDate = program.redeemDateRange?.end
                        val formattedRedeemEndDate = redeemEndDate?.formatDate()

                        // The subtitle depends only on the kind. SINGLE uses the formatted start
                        // date, SPARE uses the formatted redeem end date, INFO uses a fixed text,
                        // and the other kinds have none.
                        val subtitle = when (program.kind) {
                            LoyaltyKindModel.SINGLE -> ResourceString(2131952019, arrayListOf(formattedStartDate))
                            LoyaltyKindModel.STAMPS,
                            LoyaltyKindModel.UNKNOWN,
                            LoyaltyKindModel.NONE -> null
                            LoyaltyKindModel.SPARE -> ResourceString(2131954761, arrayListOf(formattedRedeemEndDate))
                            LoyaltyKindModel.INFO -> ResourceString(2131952017)
                        }

                        // The first stamp image is reused for every ShowCards action.
                        val firstImage = content?.stamps?.images?.firstOrNull()

                        // The action depends on the kind, the balance and the loading marker. Both
                        // SINGLE and an Unavailable balance give the same message resource, and
                        // Balance.None gives no action.
                        val action = when (program.kind) {
                            LoyaltyKindModel.SINGLE ->
                                ScratchingCampaignViewData.Action.Message(ResourceString(2131953388))
                            LoyaltyKindModel.STAMPS -> when (val currentBalance = balance) {
                                is Available -> {
                                    val numberOfCards = currentBalance.model.numberOfCards
                                    // STAMPS with a positive card count shows the cards. With zero
                                    // cards, a loaded scratched list gets one message and any
                                    // other marker gets the default message.
                                    if (numberOfCards > 0) {
                                        ScratchingCampaignViewData.Action.ShowCards(
                                            numberOfCards,
                                            firstImage.toImageViewData()
                                        )
                                    } else if (offersLoading is OffersLoaded) {
                                        ScratchingCampaignViewData.Action.Message(ResourceString(2131954242))
                                    } else {
                                        ScratchingCampaignViewData.Action.Message(ResourceString(2131953388))
                                    }
                                }
                                is Balance.Unavailable ->
                                    ScratchingCampaignViewData.Action.Message(ResourceString(2131953388))
                                is Balance.None -> ScratchingCampaignViewData.Action.None
                            }
                            LoyaltyKindModel.SPARE,
                            LoyaltyKindModel.UNKNOWN -> when (val currentBalance = balance) {
                                is Available -> {
                                    val numberOfCards = currentBalance.model.numberOfCards
                                    // SPARE and UNKNOWN with zero cards branch on the marker.
                                    // Loaded gives ExpiresOn with the formatted redeem end date,
                                    // or an empty string when there is none. ScratchingNavigation
                                    // gives Empty, loading gives the default message, and a
                                    // failure gives no action.
                                    if (numberOfCards > 0) {
                                        ScratchingCampaignViewData.Action.ShowCards(
                                            numberOfCards,
                                            firstImage.toImageViewData()
                                        )
                                    } else when (offersLoading) {
                                        is OffersLoaded ->
                                            ScratchingCampaignViewData.Action.ExpiresOn(redeemEndDate?.formatDate() ?: "")
                                        is ScratchingNavigation -> ScratchingCampaignViewData.Action.Empty
                                        is OffersLoading ->
                                            ScratchingCampaignViewData.Action.Message(ResourceString(2131953388))
                                        is OffersFailed -> ScratchingCampaignViewData.Action.None
                                    }
                                }
                                is Balance.Unavailable ->
                                    ScratchingCampaignViewData.Action.Message(ResourceString(2131953388))
                                is Balance.None -> ScratchingCampaignViewData.Action.None
                            }
                            // INFO and NONE never show an action, whatever the balance is.
                            LoyaltyKindModel.INFO -> ScratchingCampaignViewData.Action.None
                            LoyaltyKindModel.NONE -> ScratchingCampaignViewData.Action.None
                        }

                        // Positional order is title, theme, subtitle, action.
                        ScratchingCampaignViewData(title, theme, subtitle, action)
                    }

                    // An existing content state is copied, so its other fields, such as the
                    // selected tab and the boolean flag, keep their current values. Only the
                    // header, column count and both tabs are replaced.
                    val newState = if (currentState is ContentState.OffersContent) {
                        currentState.copy(
                            header = header,
                            spanNumber = spanNumber,
                            scratchedTab = scratchedTab,
                            redeemedTab = redeemedTab
                        )
                    } else {
                        // On first content the flag starts as false and the selected section as
                        // SCRATCHED.
                        ContentState.OffersContent(
                            header,
                            false,
                            ScratchingSection.Type.SCRATCHED,
                            spanNumber,
                            scratchedTab,
                            redeemedTab
                        )
                    }

                    // The lambda ignores the value it receives. The write is therefore a plain
                    // replacement with a state built from the snapshot taken at the start.
                    screenState.update { newState }
                }
            }

            // Runs only on success, after screenState has been updated.
            loadingState()
        }.onFailure {
            handleFailure(it)
        }
    }

    private suspend fun loadingState() {
        // Emits true when the view model reports no available data, and false otherwise.
        viewModel.loadingState.emit(!viewModel.isDataAvailable())
    }

    private suspend fun handleFailure(throwable: Throwable) {
        // A finished-campaign exception shows a dialog whose title includes the campaign name from
        // the exception. Every other throwable is mapped and sent as a connection error action.
        when (throwable) {
            is DigitalCampingFinishedException ->
                viewModel.showDialog(
                    title = ResourceString(
                        R.string.digital_scratching_sorry_title_gevm,
                        listOf(throwable.campaignName)
                    ),
                    body = ResourceString(R.string.digital_scratching_sorry_body_gevm)
                )
            else -> {
                // ErrorMapper.map turns the throwable into the error value that the view model's
                // action handler receives.
                val error = ErrorMapper.map(throwable)
                viewModel.handleAction(ConnectionState.ErrorAction(error))
            }
        }
    }
}
