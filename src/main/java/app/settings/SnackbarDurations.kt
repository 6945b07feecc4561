package app.settings

import t0.k2

/**
 * Maps each k2 duration to the matching constant one to one; the when has no else branch, so it
 * covers every k2 value.
 */
fun k2.toDuration(): AuthorizationStatusEnumAdapter =
    when (this) {
        k2.Indefinite -> AuthorizationStatusEnumAdapter.Indefinite
        k2.Short -> AuthorizationStatusEnumAdapter.Short
        k2.Long -> AuthorizationStatusEnumAdapter.Long
    }
