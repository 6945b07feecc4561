package app.settings

import t0.k2

/**
 * Maps each k2 duration to the matching constant one to one; the when has no else branch, so it
 * covers every k2 value.
 */
fun k2.toDuration(): DurationType =
    when (this) {
        k2.Indefinite -> DurationType.Indefinite
        k2.Short -> DurationType.Short
        k2.Long -> DurationType.Long
    }
