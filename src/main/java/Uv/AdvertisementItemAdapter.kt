/*
 * Renders one advertisement row for a list adapter bound to the AdvertisementViewData type.
 * RenderItem hands off to RenderAdvertisement, which attaches an impression modifier that reports
 * the row's index and item through onAdvertisementShown. RenderContent then lays the content out
 * in a full-width column and routes clicks to onAdvertisementClicked with that same index and
 * item. The callbacks and the showIcon flag are fixed at construction, and the adapter holds no
 * other state.
 */
package Uv
import adapter.RenderingAdapter
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import shopping.intent.state.GarleTroState.Available as AdvertisementViewData
import app.util5.impression
import app.windowsize.ScreenSize as WallpaperDimensions
import app.ui.theme3.LocalColors
import app.ui.theme3.ThemeLocals

internal class AdvertisementItemAdapter(
    val onAdvertisementClicked: (Int, AdvertisementViewData) -> Unit,
    val onAdvertisementShown: (Int, AdvertisementViewData) -> Unit,
    val showIcon: Boolean
) : RenderingAdapter<AdvertisementViewData>(AdvertisementViewData::class) {
    @Composable
    override fun RenderItem(
        item: AdvertisementViewData,
        index: Int,
        screenSize: WallpaperDimensions
    ) {
        // A bare Modifier is passed, so the impression tracking added in RenderAdvertisement is
        // the only modifier the row carries.
        RenderAdvertisement(index, item, screenSize, Modifier)
    }

    @Composable
    private fun RenderContent(
        index: Int,
        item: AdvertisementViewData,
        screenSize: WallpaperDimensions,
        modifier: Modifier
    ) {
        Column(modifier = modifier.fillMaxWidth()) {
            // The lambda captures index and item, so the click reports the position the row was
            // composed with.
            val onClickListener = { onAdvertisementClicked(index, item) }
            AdvertisementContent(
                modifier = Modifier
                    .padding(
                        // Half the grid's gutter above and below; wide screens keep the grid margin at the sides.
                        vertical = screenSize.grid().gutter / 2,
                        horizontal = if (screenSize.isWide) screenSize.grid().margin else ThemeLocals.spacings.current.horizontalPadding
                    ),
                advertisementViewData = item,
                onClickListener = onClickListener,
                screenSize = screenSize,
            )
            // When showIcon is true, a hairline divider in the caption color is drawn under the
            // content. Otherwise rows sit next to each other with no separator.
            if (showIcon) {
                Divider(color = LocalColors.current.captionColor, thickness = Dp.Hairline)
            }
        }
    }

    @Composable
    fun RenderAdvertisement(
        index: Int,
        item: AdvertisementViewData,
        screenSize: WallpaperDimensions,
        modifier: Modifier,
    ) {
        val advertisement = item.model

        val onShownListener = {
            onAdvertisementShown(index, item)
        }

        // The impression modifier goes on the outer column, so visibility is measured for the
        // whole row, divider included, not just the padded content.
        RenderContent(
            index = index,
            item = item,
            screenSize = screenSize,
            modifier = modifier.impression(advertisement, onShownListener)
        )
    }
}
