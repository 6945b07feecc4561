package app.lane2

import app.image.ImageModel

/**
 * An entry point of the member's lane and its overview: a banner, a tile or a card, each with
 * its texts, colours, image and the destination it opens, and the group it is listed under
 * (null: the default group). Written from its readers (the overview's item mapper, the entry
 * point view data mappers, the home healthy-food lane, the use cases that group and count the
 * items); the response mapper builds the same kinds.
 */
sealed interface LaneItem {
    val group: String?

    sealed class BannerItem : LaneItem {
        abstract val title: String
        abstract val subtitle: String
        abstract val colorType: ColorSpec
        abstract val urlInfo: Destination
        abstract val image: ImageModel

        data class RegularBanner(
            override val title: String,
            override val subtitle: String,
            override val colorType: ColorSpec,
            override val urlInfo: Destination,
            override val image: ImageModel,
            override val group: String?,
        ) : BannerItem()

        data class LargeBanner(
            override val title: String,
            override val subtitle: String,
            override val colorType: ColorSpec,
            override val urlInfo: Destination,
            override val image: ImageModel,
            override val group: String?,
        ) : BannerItem()

        data class RegularExtendedBanner(
            override val title: String,
            override val subtitle: String,
            override val colorType: ColorSpec,
            override val urlInfo: Destination,
            override val image: ImageModel,
            override val group: String?,
            val action: String?,
            val label: String?,
            val labelColors: ColorSpec?,
        ) : BannerItem()
    }

    sealed class TileItem : LaneItem {
        abstract val title: String
        abstract val subtitle: String
        abstract val colorType: ColorSpec
        abstract val urlInfo: Destination
        abstract val image: ImageModel

        data class RegularTile(
            override val title: String,
            override val subtitle: String,
            override val colorType: ColorSpec,
            override val urlInfo: Destination,
            override val image: ImageModel,
            override val group: String?,
        ) : TileItem()

        data class LargeTile(
            override val title: String,
            override val subtitle: String,
            override val colorType: ColorSpec,
            override val urlInfo: Destination,
            override val image: ImageModel,
            override val group: String?,
        ) : TileItem()
    }

    sealed class CardItem : LaneItem {
        abstract val title: String
        abstract val body: String
        abstract val label: String
        abstract val labelColorType: ColorSpec
        abstract val image: ImageModel
        abstract val fontColor: Int
        abstract val backgroundColors: ColorSpec
        abstract val urlInfo: Destination

        data class RegularCard(
            override val title: String,
            override val body: String,
            override val label: String,
            override val labelColorType: ColorSpec,
            override val image: ImageModel,
            override val fontColor: Int,
            override val backgroundColors: ColorSpec,
            override val urlInfo: Destination,
            override val group: String?,
        ) : CardItem()

        data class ExtendedCard(
            override val title: String,
            val subtitle: String,
            override val body: String,
            override val label: String,
            override val labelColorType: ColorSpec,
            override val image: ImageModel,
            override val fontColor: Int,
            override val backgroundColors: ColorSpec,
            override val urlInfo: Destination,
            override val group: String?,
        ) : CardItem()
    }
}
