/*
 * Draws the footer block: a title resolved from FooterViewData, then a rounded panel that stacks
 * one expandable entry per element of viewData.list, each wired to onCmsClick. The outer column
 * paints the secondary background edge to edge. The title and panel are centered and capped at a
 * shared dimension resource width, so on wide screens they form a narrower column on that
 * background.
 */
@file:JvmName("ItemList")

package app.help

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.dimensionResource
import content.view.FooterViewData
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacings
import app.ui.theme3.LocalTypography
import app.design.utils.resources

@Composable
fun ItemListContent(
    modifier: Modifier,
    viewData: FooterViewData,
    onCmsClick: (slug: String, useLocalFile: Boolean) -> Unit
) {
    // Background is applied before padding, so the secondary color also fills the l padding around
    // the content.
    Column(
        modifier = modifier
            .background(LocalColors.current.backgroundSecondary, RectangleShape)
            .padding(LocalSpacings.current.l)
    ) {
        Text(
            text = viewData.title.resolve(resources()),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(vertical = LocalSpacings.current.l)
                .widthIn(max = dimensionResource(2131165624))
                .fillMaxWidth(),
            color = LocalColors.current.labelPrimary,
            style = LocalTypography.current.lgBold
        )
        Spacer(modifier = Modifier.height(LocalSpacings.current.l))
        // Clip precedes background, so the tertiary panel gets corners of radius xxxs. Entries are
        // added in list order, and an empty list leaves the panel with no children.
        Column(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .clip(RoundedCornerShape(LocalSpacings.current.xxxs))
                .background(LocalColors.current.backgroundTertiary, RectangleShape)
                .widthIn(max = dimensionResource(2131165624))
                .fillMaxWidth()
        ) {
            viewData.list.forEach {
                expandableItem(viewData = it, onClick = onCmsClick)
            }
        }
    }
}
