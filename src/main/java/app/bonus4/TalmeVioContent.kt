/*
 * Renders the bonus overview's search bar as a DeliveryButton. For tests it is tagged as an input
 * component on the talmeVio screen with the hint search, and it is spaced by the theme's content
 * spacing.
 */
package app.bonus4

import androidx.compose.foundation.layout.h
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.android.gms.internal.pal.C7_2
import app.ui.theme3.ThemeLocals
import modifiers.testTagged
import app.search3.SearchBarViewData
import ui.delivery.DeliveryButton
import app.ui.component.ComponentId
import app.ui.component.ComponentType
import theme.Dimens

/**
 * Search bar of the bonus overview, tagged with its screen and element.
 */
@Composable
fun TalmeVioContent(searchBar: SearchBarViewData?, onClose: () -> Unit) {
    val componentId = ComponentId(ComponentType.INPUT)
    componentId.setScreen("talmeVio")
    componentId.setHint("search")
    // The cast throws if the local dimens value is not a Dimens.
    val dimens = ThemeLocals.LocalDimens.current as Dimens
    val modifier = Modifier.h(C7_2.a(), dimens.contentSpacing)
    val testModifier = modifier.testTagged(componentId, false)
    // searchBar may be null and is passed through as-is, together with onClose.
    DeliveryButton(testModifier, searchBar, onClose)
}
