/*
 * Holds one back-arrow icon composable in a singleton object, so every BackButton reuses the same
 * content lambda. The icon is tinted with the theme's primary text colour, sits below the status
 * bar inset and is then offset by the theme's horizontal and vertical padding.
 */
package app.ui.toolbar

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme5.AppTheme

object BackButtonHolder {
    val backButtonContent: @Composable () -> Unit = {
        Icon(
            modifier = Modifier
                .statusBarsPadding()
                .padding(
                    horizontal = AppTheme.dimens.horizontalPadding,
                    vertical = AppTheme.dimens.verticalPadding
                ),
            painter = painterResource(R.drawable.ic_arrow_back),
            contentDescription = stringResource(R.string.mp_back),
            tint = AppTheme.colors.textPrimary
        )
    }
}
