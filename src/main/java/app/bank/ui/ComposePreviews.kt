package app.bank.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.eldevex.albertheijn.R
import com.batch.android.g.i_2
import app.ui.theme3.ThemeLocals

/**
 * Shared composable lambdas.
 */
object ComposePreviews {
    /**
     * Checkout title text.
     */
    val titleContent: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.sms_payment_view_checkout_title),
            color = ThemeLocals.colors.current.titleText,
            style = ThemeLocals.typography.current.title,
        )
    }

    /**
     * Thumbnail icon.
     */
    val dialogContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(ThemeLocals.icons.current.thumbnail.resId),
            contentDescription = stringResource(R.string.thumbnail_desc),
            tint = ThemeLocals.colors.current.iconTint,
        )
    }

    /**
     * List item with a divider followed by a spacer.
     */
    val spacerItem: @Composable LazyItemScope.() -> Unit = {
        HorizontalDivider(
            modifier = i_2.a(this),
            color = ThemeLocals.colors.current.divider,
        )
        Spacer(Modifier.height(ThemeLocals.spacings.current.medium))
    }

    /**
     * List item strip with rounded top corners.
     */
    val paddedTextItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = i_2
                .a(this)
                .clip(
                    RoundedCornerShape(
                        topStart = ThemeLocals.spacings.current.small,
                        topEnd = ThemeLocals.spacings.current.small,
                    )
                )
                .background(ThemeLocals.colors.current.cardBackground)
                .fillMaxWidth()
                .height(ThemeLocals.spacings.current.separatorHeight),
        )
    }

    /**
     * List item strip with rounded bottom corners.
     */
    val textItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = i_2
                .a(this)
                .clip(
                    RoundedCornerShape(
                        bottomEnd = ThemeLocals.spacings.current.small,
                        bottomStart = ThemeLocals.spacings.current.small,
                    )
                )
                .background(ThemeLocals.colors.current.cardBackground)
                .fillMaxWidth()
                .height(ThemeLocals.spacings.current.separatorHeight),
        )
    }
}
