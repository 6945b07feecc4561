package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import app.ui.theme3.LocalDimens
import app.ui.theme3.LocalTypography as LocalTextStyles

/**
 * Lays out a bar of fixed height TopBarHeight with a subtitle area below it, on one background
 * colour. The insets passed as rowScope are applied as padding before anything else.
 */
class WeightedRowContent(
    val modifier: Modifier,
    val rowScope: WindowInsets,
    val color: Color,
    val leadingContent: @Composable () -> Unit,
    val centerContent: @Composable () -> Unit,
    val trailingContent: @Composable () -> Unit,
    val bottomContent: @Composable () -> Unit,
)  {


    @Composable
    operator fun invoke() =
        Column(
            modifier = modifier
                .windowInsetsPadding(rowScope)
                .clipToBounds()
                .background(color, RectangleShape),
        ) {

            // Top bar: square leading slot, weighted center slot, square trailing slot
            Row(
                modifier = Modifier.height(TopBarHeight),
            ) {

                // Leading and trailing slots are both TopBarHeight wide, so the weighted center stays
                // horizontally centred whatever the slots hold.
                Box(
                    modifier = Modifier.width(TopBarHeight),
                    contentAlignment = Alignment.Center,
                ) { leadingContent() }


                // The weight takes whatever width the two square slots leave. Title text sits at
                // the bottom, inside the vertical padding.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .padding(vertical = LocalDimens.current.verticalPadding)
                        .fillMaxSize(),
                    contentAlignment = Alignment.BottomCenter,
                ) {
                    // The title style is read from LocalTextStyles at composition time, so it
                    // follows the current theme provider.
                    ProvideTextStyle(LocalTextStyles.current.titleStyle) { centerContent() }
                }

                Box(
                    modifier = Modifier.width(TopBarHeight),
                    contentAlignment = Alignment.Center,
                ) { trailingContent() }
            }



            // Side padding is applied before fillMaxWidth, so the subtitle area spans the full
            // width minus that padding.
            Box(
                modifier = Modifier
                    .padding(horizontal = LocalDimens.current.horizontalPadding)
                    .padding(bottom = LocalDimens.current.bottomPadding)
                    .fillMaxWidth(1f),
                contentAlignment = Alignment.BottomCenter,
            ) {
                ProvideTextStyle(LocalTextStyles.current.subtitleStyle) { bottomContent() }
            }
    }
}
