/*
 * Builds a flow of loyalty states for the member's purchase stamp balance. It reads the member
 * state once. If the member lacks the digital stamps membership, it emits Inactive and stops.
 * Otherwise it emits Loading, then either Active with the fetched balance fields or Error if the
 * fetch throws. The bonus card flag goes into every emitted state, and the premium flag goes into
 * Active and Error.
 */
package app.wallet.usecase

import app.graphql.GraphQlQueries
import logging.Logger
import app.loyalty.state.LoyaltyState
import app.member.holder.GetMemberUseCase
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import nl.ah.appie.member.domain.model.CardTypeModel
import nl.ah.appie.member.domain.model.MembershipModel

class GetPurchaseStampBalanceUseCase(
  private val walletRepository: GraphQlQueries,
  private val getMemberUseCase: GetMemberUseCase,
) {
  /**
   * The flow is cold, so the member lookup and the fetch run again for each collector.
   */
  operator fun invoke(): Flow<LoyaltyState> = flow {
    val member = getMemberUseCase.getMemberState()

    val hasDigitalStamps = member.hasMembership(MembershipModel.DIGITAL_AH_STAMPS)
    val hasActiveSeldeNex = member.hasCardType(CardTypeModel.BONUS_CARD)

    if (!hasDigitalStamps) {
      emit(LoyaltyState.Inactive(hasActiveSeldeNex = hasActiveSeldeNex))
      return@flow
    }

    val isPremiumUser = member.isPremiumMember()

    emit(LoyaltyState.Loading)
    // Cancellation is rethrown so the collecting coroutine can still be cancelled
    val result = try {
      Result.success(walletRepository.fetchPurchaseStampBalance())
    } catch (exception: CancellationException) {
      // Without this branch, the generic Exception catch below would swallow cancellation and emit
      // Error instead of stopping.
      throw exception
    } catch (exception: Exception) {
      Result.failure(exception)
    }
    result.fold(
      onSuccess = {
        emit(
          LoyaltyState.Active(
            balance = it.amount,
            fullBooklet = it.fullBooklet,
            stamps = it.stamps,
            stampsPerBooklet = it.stampsPerBooklet,
            isPremiumUser = isPremiumUser,
            hasActiveSeldeNex = hasActiveSeldeNex,
          ),
        )
      },
      onFailure = { exception ->
        Logger.error(
          exception,
          "Fail to fetch koopzegels",
        )
        emit(LoyaltyState.Error(isPremiumUser = isPremiumUser, hasActiveSeldeNex = hasActiveSeldeNex))
      },
    )
  }
}
