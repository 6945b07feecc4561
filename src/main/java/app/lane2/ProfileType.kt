/*
 * Three profile variants, each a data class passing its hasSeldeNex flag up to the sealed base, so
 * every ProfileType exposes it.
 */
package app.lane2

sealed class ProfileType(
    open val hasSeldeNex: Boolean,
) {
    data class AnonymousProfile(
        override val hasSeldeNex: Boolean
    ) : ProfileType(hasSeldeNex)

    data class BasicProfile(
        override val hasSeldeNex: Boolean
    ) : ProfileType(hasSeldeNex)

    data class DeliveryProfile(
        override val hasSeldeNex: Boolean
    ) : ProfileType(hasSeldeNex)
}
