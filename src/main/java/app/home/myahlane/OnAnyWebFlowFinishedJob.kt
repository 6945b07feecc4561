package app.home.myahlane

// Work launched by onAnyWebFlowFinished once a web flow has returned.
class OnAnyWebFlowFinishedJob(private val viewModel: MyAhEntryPointsOverviewViewModel) {
    suspend operator fun invoke() {
        // Reloads member data, since a finished web flow may have changed it.
        viewModel.fetchMember.memberRepository.refresh()
    }
}
