package app.ui.message

import android.content.res.Resources
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import app.topbar.ProductDetailsTopBarViewData
import ui.event.NavigationEvent

/**
 * The product page's top bar actions (favourite, share) in their given order; a tap sends the
 * action's [NavigationEvent.TopAppBarIconClickedEvent].
 */
@Composable
internal fun TopBarActions(
    topBarViewData: ProductDetailsTopBarViewData,
    onUIEventSent: (NavigationEvent) -> Unit,
    resources: Resources
) {
    Row {
        topBarViewData.actions.forEach { action ->
            IconButton(onClick = { onUIEventSent(NavigationEvent.TopAppBarIconClickedEvent(action)) }) {
                TitleText(action, resources)()
            }
        }
    }
}
