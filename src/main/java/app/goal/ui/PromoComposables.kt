/*
 * Holds two composable lambdas that each render the promo card name on a single line, cut with an
 * ellipsis when too long; one uses the skeleton string resource and the other the real name.
 */
package app.goal.ui

import com.eldevex.albertheijn.R

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow

object PromoComposables {

    val promoContentA: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.daily_goal_promo_card_name_skeleton),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
    val promoContentB: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.daily_goal_promo_card_name),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
