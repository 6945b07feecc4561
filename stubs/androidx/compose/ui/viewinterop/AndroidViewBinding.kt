// Stand-in for AndroidViewBinding of androidx.compose.ui:ui-viewbinding (no registry here serves that artifact):
// shows a view binding's root inside a composition over the built AndroidView, and runs update on the binding.
package androidx.compose.ui.viewinterop

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.viewbinding.ViewBinding

/**
 * Inflates the binding with [factory] (no parent attached, a FrameLayout lends the layout params) and shows its root;
 * [update] runs on the binding whenever the composition recomposes it.
 */
@Composable
fun <T : ViewBinding> AndroidViewBinding(
    factory: (inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) -> T,
    modifier: Modifier = Modifier,
    update: T.() -> Unit = {},
) {
    val holder = remember { BindingHolder<T>() }
    AndroidView(
        factory = { context ->
            factory(LayoutInflater.from(context), FrameLayout(context), false).also { holder.binding = it }.root
        },
        modifier = modifier,
        update = { holder.binding?.update() },
    )
}

/** The binding the factory made for one place in the composition. */
private class BindingHolder<T : ViewBinding> {
    var binding: T? = null
}
