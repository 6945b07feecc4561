package datachanged

import app.cooking.overview.CookingOverviewViewModel
import app.home.Destination
import app.member.holder.LogOutUseCase

// Callbacks bound either to a log-out use case or to a cooking overview that opens a magazine.
object SwitchingFunctionAdapter {
    suspend fun logOut(useCase: LogOutUseCase) = useCase.invoke()

    /**
     * Sends an OpenMagazine destination with the given URL through the view model's event channel.
     */
    fun openMagazine(viewModel: CookingOverviewViewModel, magazineUrl: String) {
        viewModel.eventChannel.h(Destination.OpenMagazine(magazineUrl))
    }
}
