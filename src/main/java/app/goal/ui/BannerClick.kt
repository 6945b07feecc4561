/*
 * Sealed set of banner click events; the goal variant also carries a title and an integer target.
 */
package app.goal.ui

sealed interface BannerClick {

    data class OnGoalBannerClick(
        val title: String,
        val target: Int,
        val ctaText: String,
    ) : BannerClick

    data class OnPromotionBannerClick(
        val ctaText: String
    ) : BannerClick
}
