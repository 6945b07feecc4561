package app.home.myahlane

// Work launched once a web flow started from the overview has returned.
internal class OnAnyWebFlowFinishedJob(private val viewModel: EntryPointsOverviewViewModel) {
    suspend operator fun invoke() {
        // Reloads member data, since a finished web flow may have changed it.
        viewModel.fetchMemberUseCase.repository.syncMember()
    }
}
