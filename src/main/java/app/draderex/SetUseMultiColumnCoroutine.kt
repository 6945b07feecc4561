package app.draderex

internal class SetUseMultiColumnCoroutine(
    private val viewModel: QuateVelViewModel,
    private val useMultiColumn: Boolean,
) {
    /**
     * The multi-column choice is stored in the multi-column setting, which the refresh combines into
     * content.
     */
    operator fun invoke() {
        viewModel.useMultiColumn.value = useMultiColumn
    }
}
