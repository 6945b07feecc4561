/*
 * Four singleton relation kinds, with a lookup from lowercase names.
 */
package app.time.relation

sealed class TemporalRelation {

    object Later : TemporalRelation()

    object Earlier : TemporalRelation()

    object Exactly : TemporalRelation()

    object Between : TemporalRelation()

    internal companion object {
        /**
         * Lookup is exact, so "Later" misses and get returns null.
         */
        val relationsByName =
            hashMapOf(
                "later"     to Later,
                "earlier"   to Earlier,
                "exactly"   to Exactly,
                "between"   to Between,
            )
    }
}
