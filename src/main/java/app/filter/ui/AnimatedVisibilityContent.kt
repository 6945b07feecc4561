package app.filter.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import android.content.Context
import app.home2.HomeMapper
import app.pricing.ViewStateLambda
import nl.ah.appie.util.progressindicator.ProgressIndicatorView

// Overlay content shown by SearchContainer; aligned inside the enclosing Box.
internal fun BoxScope.searchContainerOverlay(): @Composable AnimatedVisibilityScope.() -> Unit {
    // The returned lambda becomes the AnimatedVisibility content, so it runs inside that scope and
    // fades in and out with it.
    return { ->
        // The two mapper classes are untyped Function1s: HomeMapper(4) builds the indicator view,
        // ViewStateLambda(3) sets it loading.
        AndroidView<ProgressIndicatorView>(
            factory = remember {
                // Remembered so the same factory instance survives recomposition; HomeMapper(4) is
                // used as it stands.
                HomeMapper(4)
            } as (Context) -> ProgressIndicatorView,
            modifier = Modifier.fillMaxSize().align(Alignment.Center),
            update = remember {
                ViewStateLambda(3)
            } as (ProgressIndicatorView) -> Unit
        )
    }
}
