/*
 * Holds a composable lambda that draws the gift card drawable as an Icon with no content
 * description, for reuse as icon content.
 */
package app.giftcard.ui

import androidx.compose.material3.Icon
import com.eldevex.albertheijn.R
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

object GiftCardIconComposables {
    val iconContent:
        @Composable
        () -> Unit =
        {
            Icon(
                painterResource(R.drawable.baseline_card_giftcard_24),
                null,
            )
        }
}
