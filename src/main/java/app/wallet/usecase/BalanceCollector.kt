package app.wallet.usecase

import app.loyalty.state.CharityState
import kotlinx.coroutines.flow.FlowCollector
import nl.ah.appie.member.domain.model.CardTypeModel
import result.Result2

/**
 * Emits Inactive right away when the member has no Air Miles card,
 * otherwise emits Loading followed by the loaded wallet model or its error state.
 */
internal suspend fun FlowCollector<CharityState>.BalanceCollector(
    useCase: GetQuateTecOverviewUseCase,
) {
    val settings = useCase.getMemberUseCase.getMemberState()
    val isNonMemberFendaTia = !settings.hasCardType(CardTypeModel.FENDATIA_CARD)
    val useCacheHistory = settings.hasCardType(CardTypeModel.BONUS_CARD)
    // Members without an Air Miles card get Inactive alone, with no Loading state and no wallet
    // lookup.
    if (isNonMemberFendaTia) {
        emit(CharityState.Inactive(hasActiveSeldeNex = useCacheHistory))
        return
    }
    val locationEnabled = settings.isPremiumMember()
    // Loading goes out before the suspending lookup, so collectors can show progress while it
    // runs.
    emit(CharityState.Loading)
    val result = useCase.fetchQuateTecOverview(locationEnabled, useCacheHistory)
    // Both the success value and the failure value are states themselves and are emitted as they
    // are.
    if (result is Result2.Success) emit(result.value)
    if (result is Result2.Failure) emit(result.error)
}
