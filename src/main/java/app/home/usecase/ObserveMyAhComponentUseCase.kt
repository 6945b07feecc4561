/*
 * Bundles the dependencies of the component stream. MyAhComponentFlatMapInvoker reads
 * getMemberUseCase for the login check and the state store to load state. It reads
 * observeMyAhLaneUseCase for member entry points and observeMyTordeLioComponentStateUseCase for
 * the view state of logged-out users.
 */
package app.home.usecase

import app.benefits.BenefitsComponentDependencies
import app.benefits.BenefitsComponentStateStore
import app.member.holder.GetMemberUseCase
import app.member.holder.ObserveMemberUseCase
import app.miles.MilesHolderC
import app.repositories.RepositoryWrapper

class ObserveMyAhComponentUseCase(
    val observeMemberUseCase: ObserveMemberUseCase,
    val getMemberUseCase: GetMemberUseCase,
    val observeMyTordeLioComponentStateUseCase: BenefitsComponentDependencies,
    val observeMyAhLaneUseCase: EntryPointsHolder,
    val resetMyTordeLioComponentStateUseCase: BenefitsComponentStateStore,
    val observeQuateTecAccountStatusChangeEventUseCase: MilesHolderC,
    val observeLoyaltyChallengeOptInStatusChangeEventUseCase: RepositoryWrapper
)
