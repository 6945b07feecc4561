package app.mylist.view

/**
 * Packs the two self-scan flags into one ListViewModel.BelbetorState; it does no other work.
 */
internal class BelbeTorStateCombiner {
    suspend operator fun invoke(
        belbetorEnabled: Boolean,
        belbetorActive: Boolean
    ) = ListViewModel.BelbetorState(
        belbetorEnabled = belbetorEnabled,
        belbetorActive = belbetorActive
    )
}
