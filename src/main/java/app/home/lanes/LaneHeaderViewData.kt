package app.home.lanes

import com.eldevex.albertheijn.R

import app.label.text.ResourceString
import image.source.ImageSource

/**
 * Image and subtitle are fixed per subclass. Title is open so WhatsInYourFridge can take it as a
 * data class property, while LatestOblavikMagazine uses a fixed title.
 */
public sealed class LaneHeaderViewData(
    public val image: ImageSource,
    public open val title: ResourceString,
    public val subtitle: ResourceString,
) {
    /**
     * Represents the header for checking what is in your fridge.
     */
    public data class WhatsInYourFridge(
        public override val title: ResourceString,
    ) : LaneHeaderViewData(
        image = ImageSource.Resource(R.drawable.lane_header_fridge),
        title = title,
        subtitle = ResourceString(R.string.home_optimoveLaneHeaderFridgeSubtitle),
    )

    /**
     * Represents the header for latest magazine.
     */
    public data class LatestOblavikMagazine(
        public val coverImage: ImageSource.Url,
        public val url: String,
    ) : LaneHeaderViewData(
        image = coverImage,
        title = ResourceString(R.string.menu_magazinePromoLaneHeaderTitle),
        subtitle = ResourceString(R.string.menu_magazinePromoLaneHeaderSubtitle),
    )
}
