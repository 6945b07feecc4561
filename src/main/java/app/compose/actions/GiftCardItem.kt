/*
 * Draws a tappable gift card row inside a styled card column: a fixed-size rounded background
 * image, the resolved title and a circular add button. The whole card and the trailing button are
 * both wired to onAddClicked, so either tap target starts the same add action.
 */
package app.compose.actions

import com.eldevex.albertheijn.R

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import app.giftcard.NplViewState
import app.ui.compose.cardStyle
import app.design.utils.resources
import app.ui.modifier.onTap
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacing
import app.ui.theme3.LocalTypography

@Composable
fun GiftCardItem(
    viewData: NplViewState.ShowNpl,
    onAddClicked: () -> Unit,
    modifier: Modifier,
) {
    Column(modifier = modifier.cardStyle().onTap(onAddClicked)) {
        Row(
            modifier = Modifier.padding(LocalSpacing.current.paddingMedium),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null content description marks this image as decorative, so accessibility services
            // skip it. The add button below carries the spoken label instead.
            Image(
                modifier = Modifier
                    .size(width = LocalSpacing.current.imageWidth, height = LocalSpacing.current.imageHeight)
                    .clip(RoundedCornerShape(LocalSpacing.current.cornerRadius)),
                painter = painterResource(id = R.drawable.img_bg_gift_cards),
                contentDescription = null,
            )
            // weight(1f) gives the title all the width left after the two images. A long title is
            // therefore cut to one ellipsized line instead of pushing the add button out of the
            // row.
            Text(
                modifier = Modifier
                    .padding(start = LocalSpacing.current.paddingMedium, end = LocalSpacing.current.paddingSmall)
                    .weight(1f),
                text = viewData.title.resolve(resources()),
                style = LocalTypography.current.body,
                color = LocalColors.current.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // The button is clipped to a circle and gets its own tap handler with the same
            // callback as the card, so the button's tap target matches its round shape.
            Image(
                modifier = Modifier.clip(CircleShape).onTap(onAddClicked),
                painter = painterResource(id = R.drawable.img_bol_btn_giftcard),
                contentDescription = "Cadeaubon toevoegen",
            )
        }
    }
}
