/*
 * Draws a sticker icon from its drawable resource id, using the sticker text resolved against the
 * current Resources as its content description.
 */
package app.ui.message

import android.content.Context
import android.content.res.Resources
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import productdetail.viewdata.StickerViewData

@Composable
internal fun Label(
    viewData: StickerViewData,
    modifier: Modifier = Modifier,
) {

    val painter = painterResource(id = viewData.iconResourceId)
    val context: Context = LocalContext.current
    val resources: Resources = context.resources

    // Only a SeasonalSticker is tilted, by 20 degrees clockwise. The rotation changes only how it
    // is drawn, so its layout bounds stay the same.
    val innterModifier: Modifier = if (viewData is StickerViewData.SeasonalSticker) { modifier.rotate(20f) } else { modifier }
    Image(painter = painter, contentDescription = viewData.text.resolve(resources), modifier = innterModifier)
}
