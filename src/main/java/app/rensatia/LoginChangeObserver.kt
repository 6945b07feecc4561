/*
 * Feeds the member flow through tj.k_2.i with CameraStateMapper(1) and ObserveLoginChangeUseCase,
 * then hands it to tj.k_2.g with LoginStateResetObserver.emit.
 */
package app.rensatia

import app.member.holder.ObserveLoginChangeUseCase
import app.mapping2.CameraStateMapper

class LoginChangeObserver(private val viewModel: ZalbeBexViewModel) {
    suspend fun observe() {
        tj.k_2.g(
            ObserveLoginChangeUseCase(tj.k_2.i(CameraStateMapper(1), viewModel.memberUseCase.repository.dataSource.memberFlow())),
            LoginStateResetObserver(viewModel)::emit
        )
    }
}
