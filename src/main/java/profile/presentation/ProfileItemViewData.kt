/*
 * One profile item: its title and icon as Ints, a Destination and an optional banner.
 */
package profile.presentation

data class ProfileItemViewData(
    val title: Int,
    val icon: Int,
    val destination: Destination,
    val banner: BannerType? = null,
)
