/*
 * Turns the stamps fetch result into a flow of MVI actions for the overview screen. On success, it
 * hands the model, the transactions state, the auto-purchase toggle flag and the banner inputs to
 * the view model's onScreenContentSucceed, which supplies the flow. On failure, it builds a
 * one-element flow with a single action: navigate back when the member is not logged in, otherwise
 * a blocking error whose state depends on the failure kind. The view model is also read for its
 * login check and its content-loaded flag.
 */
package app.evlenia.overview

import app.result.Result2
import app.result2.FetchResult
import app.stamps.model.PremiumBannerAction
import app.stamps.model.DorviRelModel
import app.ui.state.BannerState
import app.ui.state.TransactionsState
import app.util.result.ApiError
import error.state.ErrorState.GeneralErrorState
import error.state.ErrorState.NoConnectionErrorState
import error.state.ErrorState.NotFoundErrorState
import error.state.ErrorState.TechnicalErrorState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class ScreenContentCombiner(
    private val viewModel: DorviRelOverviewViewModel,
) {
    suspend operator fun invoke(
        stampsData: Result2<Pair<DorviRelModel, TransactionsState>, FetchResult>,
        isToggleStampsAutoPurchaseEnabled: Boolean,
        contentInput: Pair<PremiumBannerAction, BannerState>,
    ): Flow<MviAction> = when (stampsData) {
        is Result2.Success -> {
            // The value is a Pair: first is the DorviRelModel, second the TransactionsState.
            val dataTriple = stampsData.value
            viewModel.onScreenContentSucceed(
                dataTriple.first,
                dataTriple.second,
                isToggleStampsAutoPurchaseEnabled,
                contentInput.first,
                contentInput.second,
            )
        }

        is Result2.Failure -> {
            val error = stampsData.error
            // Branches are checked top to bottom, so a logged-out member is sent back whatever the
            // error. For example, a NoConnection failure while logged out yields Navigate Back,
            // not NoConnectionErrorState.
            when {
                !viewModel.isMemberLoggedInUseCase() -> {
                    // Members who are not logged in are navigated back
                    flowOf(
                        MviAction.ApplyUiEffect(
                            PurchaseOverviewEffect.Navigate(OverviewEffect.Back),
                        ),
                    )
                }

                // NotFound maps to NotFoundErrorState only when content has already been loaded; a
                // NotFound before that falls through to the general error branch.
                error is FetchResult.NotFound && viewModel.isContentLoaded.value -> {
                    flowOf(
                        MviAction.UpdateState(
                            PurchaseOverviewEvent.BlockingError(
                                NotFoundErrorState,
                            ),
                        ),
                    )
                }

                error is FetchResult.Generic && error.error == ApiError.NoConnection -> {
                    flowOf(
                        MviAction.UpdateState(
                            PurchaseOverviewEvent.BlockingError(
                                NoConnectionErrorState,
                            ),
                        ),
                    )
                }

                // BackendIssue and BackendUnavailable both map to TechnicalErrorState; && binds
                // tighter than ||, so each side is a complete type-and-value check.
                error is FetchResult.Generic && error.error == ApiError.BackendIssue ||
                    error is FetchResult.Generic && error.error == ApiError.BackendUnavailable
                -> {
                    flowOf(
                        MviAction.UpdateState(
                            PurchaseOverviewEvent.BlockingError(
                                TechnicalErrorState,
                            ),
                        ),
                    )
                }

                else -> {
                    // Any other failure, such as a NotFound before content is loaded or another
                    // Generic API error, ends as GeneralErrorState.
                    flowOf(
                        MviAction.UpdateState(
                            PurchaseOverviewEvent.BlockingError(
                                GeneralErrorState,
                            ),
                        ),
                    )
                }
            }
        }
    }
}
