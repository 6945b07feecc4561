/*
 * Models the tiles offered for ordering options. Each subclass sets an icon, title and subtitle,
 * plus an optional labeled action and/or an OrderActionViewData button. NonOrderModeTile and
 * ConfigurableTile take every value from the caller. The remaining tiles hard-code resource
 * strings and take only a callback or a subtitle flag. The two starter tiles pick their bag icon
 * through isEasterEggCampaignActive() at construction, so an existing instance keeps its icon
 * after the date leaves the campaign range.
 */
package app.ui.viewdata2

import com.eldevex.albertheijn.R

import androidx.annotation.DrawableRes
import app.label.text.ResourceString
import app.label.text.UiText

/**
 * @param icon Icon resource id
 * @param labeledAction is rendered as a tappable text at the bottom
 * @param button OrderAction will be rendered as a styled button, which is a prominent sub action
 */
sealed class OrderModeTileViewData(
    @DrawableRes val icon: Int,
    val title: UiText,
    val subtitle: UiText?,
    val description: UiText? = null,
    val labeledAction: Pair<UiText, () -> Unit>? = null,
    val button: OrderActionViewData? = null
) {
    /**
     * Tile without a labeled action or button; [showSubtitle] tells whether the subtitle is shown.
     */
    sealed class ShowSubtitleTile(
        @DrawableRes icon: Int,
        title: UiText,
        subtitle: UiText,
        open val showSubtitle: Boolean
    ) : OrderModeTileViewData(
        icon = icon,
        title = title,
        subtitle = subtitle,
    )

    /**
     * Every value comes from the caller. As a plain class it compares by reference, unlike the
     * data-class subtypes below.
     */
    class NonOrderModeTile(
        @DrawableRes icon: Int,
        title: UiText,
        subtitle: UiText?,
        labeledAction: Pair<UiText, () -> Unit>? = null,
        button: OrderActionViewData? = null

    ) : OrderModeTileViewData(
        icon = icon,
        title = title,
        subtitle = subtitle,
        labeledAction = labeledAction,
        button = button
    )

    /**
     * Takes the same arguments as NonOrderModeTile and forwards them unchanged, so only the
     * runtime type tells the two apart.
     */
    class ConfigurableTile(
        @DrawableRes icon: Int,
        title: UiText,
        subtitle: UiText?,
        labeledAction: Pair<UiText, () -> Unit>? = null,
        button: OrderActionViewData? = null
    ) : OrderModeTileViewData(
        icon = icon,
        title = title,
        subtitle = subtitle,
        labeledAction = labeledAction,
        button = button,
    )

    /**
     * Tile whose labeled action runs [onClick].
     */
    class SmallIconWithActionTile(
        val onClick: () -> Unit,
    ) : OrderModeTileViewData(
        icon = if (isEasterEggCampaignActive()) {
            /**
             * The campaign check runs once per construction, so the icon reflects the date when
             * the tile was built, not when it is shown.
             */
            R.drawable.ic_bag_easter_egg_24
        } else {
            R.drawable.ic_bag_24
        },
        title = ResourceString(R.string.title_journey_starter_tile_save_time, null),
        subtitle = ResourceString(R.string.subtitle_journey_starter_tile_fast_home_delivery, null),
        labeledAction = ResourceString(
            R.string.title_journey_starter_tile_check_service_for_address,
            null
        ) to onClick
    )

    /**
     * This is a variant of "SmallIconWithActionTile" to display similar content above an "OrderActionViewData".
     */
    class PreviouslyBoughtViewData(val onClick: () -> Unit) : OrderModeTileViewData(
        icon = if (isEasterEggCampaignActive()) {
            // This uses the same date-based choice as SmallIconWithActionTile but with the
            // no-background icons. onClick goes to a PreviouslyBought button rather than to a
            // labeled action.
            R.drawable.ic_bag_easter_egg_no_bcg_24
        } else {
            R.drawable.ic_bag_no_bcg_24
        },
        title = ResourceString(R.string.title_journey_starter_tile_ahead_orders, null),
        subtitle = ResourceString(R.string.subtitle_journey_starter_tile_fast_home_delivery, null),
        button = OrderActionViewData.PreviouslyBought(onClick)
    )

    /**
     * The subtitle is always passed, and showSubtitle only records whether it is displayed.
     * Data-class equality covers showSubtitle alone, so two instances with the same flag are
     * equal.
     */
    data class NonOrderModeSmallIconWithEcomIntent(override val showSubtitle: Boolean) :
        ShowSubtitleTile(
            icon = 2131232201,
            title = ResourceString(R.string.title_journey_starter_tile_save_time, null),
            subtitle = ResourceString(
                R.string.subtitle_journey_starter_tile_fast_ordering,
                null
            ),
            showSubtitle
        )

    /**
     * This differs from the ecom variant only in the cart icon and the ahead-orders title.
     * Equality likewise depends only on showSubtitle.
     */
    data class NonOrderModeSmallIconWithStoreIntent(override val showSubtitle: Boolean) :
        ShowSubtitleTile(
            icon = R.drawable.ic_cart_24,
            title = ResourceString(R.string.title_journey_starter_tile_ahead_orders, null),
            subtitle = ResourceString(R.string.subtitle_journey_starter_tile_fast_ordering, null),
            showSubtitle
        )
}
