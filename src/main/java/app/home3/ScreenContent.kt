package app.home3

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import garletro.selector.CloseIconAction
import app.design.utils.pxToDp as rememberIntToDp
import app.home2.HomeEventListener
import app.home2.HomeViewModel
import app.search3.SearchBarViewData
import app.ui.theme3.ThemeLocals.SpacingLocal
import com.google.android.gms.internal.pal.C7_2
import i0.c1_2
import ui.delivery.DeliveryButton

/**
 * Positions the delivery button below a top offset and reports its layout coordinates to the
 * caller.
 */
@Composable
fun ScreenContent(
    navigation: MutableState<LayoutCoordinates?>,
    listener: SearchBarViewData,
    eventListener: HomeEventListener,
    countState: State<Int>,
) {
    val modifier = c1_2.b(Modifier)
        .padding(
            start = C7_2.a(),
            top = rememberIntToDp(countState.value),
            end = C7_2.a(),
            bottom = SpacingLocal.current.bottomSpacing,
        )
        .onGloballyPositioned {
            // Updates on every layout pass, so the caller always has the latest position.
            navigation.value = it
        }
    DeliveryButton(
        modifier = modifier,
        viewData = listener,
        onClick = remember(eventListener) { CloseIconAction(eventListener as HomeViewModel) })
}
