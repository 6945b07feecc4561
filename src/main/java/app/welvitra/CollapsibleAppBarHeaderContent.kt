/*
 * Draws the header of a collapsible app bar in Compose and reports the title's layout back through
 * shared state. A background box whose spacer height tracks a float state sits behind a
 * bottom-aligned sheet. The sheet either renders the default layout or wraps caller content, and
 * in both cases a remembered callback writes into titleDiffState once the title area is
 * positioned.
 */
package app.welvitra

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import app.design.utils.pxToDp as rememberFloatToDp
import app.theme5.AppTheme
import app.ui.theme3.ThemeLocals
import com.google.android.gms.internal.pal.C7_2

/**
 * Content of the collapsible app bar header, drawn inside a BoxWithConstraints:
 * a background spacer whose height follows [spacerHeightState] and the header sheet aligned to the bottom.
 */
class CollapsibleAppBarHeaderContent(
    private val spacerHeightState: MutableState<Float>,
    private val sheetContent: SheetContent,
    private val titleDiffState: MutableState<Int>,
) {

    /**
     * Must be called from inside a BoxWithConstraints, because align on the children needs the box
     * scope the caller passes in.
     */
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        with(scope) {
            Box(
                modifier = Modifier
                    .background(ThemeLocals.colors.current.background, RectangleShape)
                    .align(Alignment.BottomCenter),
            ) {
                // The float state goes through pxToDp before becoming a height, so writes to
                // spacerHeightState resize the background on recomposition.
                Spacer(
                    modifier = Modifier
                        .height(rememberFloatToDp(spacerHeightState.value))
                        .fillMaxWidth(),
                )
            }
            Column(
                modifier = Modifier
                    .wrapContentHeight()
                    .align(Alignment.BottomCenter)
                    .padding(horizontal = C7_2.a()),
            ) {
                // The sheet is clipped to the theme's header shape before its background is drawn,
                // so the background follows that shape.
                Column(
                    modifier = Modifier
                        .wrapContentHeight()
                        .clip(AppTheme.shapes.current.header)
                        .background(ThemeLocals.colors.current.background, RectangleShape)
                        .padding(
                            start = C7_2.a(),
                            top = ThemeLocals.spacings.current.headerPaddingTop,
                            end = C7_2.a(),
                            bottom = ThemeLocals.spacings.current.headerPaddingBottom,
                        ),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    var contentModifier: Modifier = Modifier
                    // On screens not reported as large the content stretches to full width; on
                    // large screens it keeps its own width.
                    if (!ThemeLocals.screenSize.current.isLarge) {
                        contentModifier = contentModifier.fillMaxWidth()
                    }
                    when (sheetContent) {
                        is SheetContent.Default -> {
                            // remember keeps one callback instance across recompositions, so the
                            // positioned listener is not replaced each time.
                            val onTitlePositioned = remember { TitleDiffFunction(titleDiffState) }
                            DefaultSheet(sheetContent, onTitlePositioned, contentModifier)
                        }
                        is SheetContent.Custom -> {
                            // Custom content gets the same title-difference update through
                            // HeaderClickHandler with kind 0, measured on the wrapping box rather
                            // than on a title inside it.
                            val onTitlePositioned = remember { HeaderClickHandler(titleDiffState, 0) }
                            Box(modifier = contentModifier.onGloballyPositioned(onTitlePositioned)) {
                                sheetContent.content()
                            }
                        }
                    }
                }
            }
        }
    }
}
