package collapsing

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import app.design.utils.DrawerNestedScrollConnection
import app.design.utils.NestedScrollHolder
import app.design.utils.NestedScrollLayout

/**
 * The collapsing toolbar of a screen over one [NestedScrollHolder] (see app.design.utils): the toolbar
 * measures its full height into the holder and shows itself shrunk by the holder's offset, and the
 * scrolling content below it hands its nested scroll to the holder first. Written from
 * CookingHomeScreen, their one caller.
 */
fun Modifier.collapsingToolbar(state: NestedScrollHolder): Modifier = this.then(NestedScrollLayout(state))

/** The scrolling content under a [collapsingToolbar]: its scroll collapses the toolbar before it scrolls itself. */
fun Modifier.collapsingToolbarScroll(state: NestedScrollHolder): Modifier = this.nestedScroll(DrawerNestedScrollConnection(state))
