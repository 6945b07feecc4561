package analytics.contract

/**
 * The shopping intent an event happened in: online, in a store or the default online mode, and
 * whether a virtual store is selected.
 */
data class PersonalizationInfo(
    val mode: Mode,
    val inStore: Boolean,
) {
    enum class Mode {
        Online,
        Store,
        DefaultOnline,
    }
}
