package fl0

/** A list adapter over [AdapterDelegate]s: [DelegateAdapter]. */
typealias DelegatesAdapter = DelegateAdapter
