/*
 * Places a map marker through Compose. MapMarker fills in defaults and forwards every argument to
 * MarkerContent, with infoContent and infoWindow left null, so it never supplies custom
 * info-window composables. MarkerContent emits one MarkerNode under a MapApplier. The node is
 * built once from the first arguments, and after that this composable changes it only through the
 * update block. The file also holds a FlagSupplier whose single method returns a value read from
 * j6_2.b.
 */
package app.map

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeNode
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.ui.geometry.Offset
import com.google.android.gms.internal.measurement.i6_2
import com.google.android.gms.internal.measurement.j6_2
import com.google.android.gms.maps.model.Marker
import flags.FlagSupplier
import mapicons.Alternative
import maps.MapApplier
import maps.MarkerNode
import maps.MarkerState

/**
 * Places a marker for [state] on the map. Everything but [state] and [icon] falls back to a
 * default value.
 */
@Composable
fun MapMarker(

    state: MarkerState,
    title: String = "",
    alpha: Float = 1.0f,
    anchor: Offset = Offset(0.5f, 1.0f),
    draggable: Boolean = false,
    flat: Boolean = false,
    icon: Alternative?,
    infoWindowAnchor: Offset = Offset(0.5f, 0.0f),
    rotation: Float = 0.0f,
    snippet: String? = null,
    tag: Any? = null,
    infoWindowTitle: String? = null,
    visible: Boolean = true,
    zIndex: Float = 0.0f,
    onClick: (Marker) -> Boolean = { false },
    onInfoWindowClick: (Marker) -> Unit = { },
    onInfoWindowClose: (Marker) -> Unit = { },
    onInfoWindowLongClick: (Marker) -> Unit = { }
) = MarkerContent(
    state = state,
    title = title,
    alpha = alpha,
    anchor = anchor,
    draggable = draggable,
    flat = flat,
    icon = icon,
    infoWindowAnchor = infoWindowAnchor,
    rotation = rotation,
    snippet = snippet,
    tag = tag,
    infoWindowTitle = infoWindowTitle,
    visible = visible,
    zIndex = zIndex,
    onClick = onClick,
    onInfoWindowClick = onInfoWindowClick,
    onInfoWindowClose = onInfoWindowClose,
    onInfoWindowLongClick = onInfoWindowLongClick,
    infoContent = null,
    infoWindow = null
)

/**
 * Emits the marker node and keeps its properties in sync with the arguments.
 */
@Composable
fun MarkerContent(
    state: MarkerState,
    title: String,
    alpha: Float,
    anchor: Offset,
    draggable: Boolean,
    flat: Boolean,
    icon: Alternative?,
    infoWindowAnchor: Offset,
    rotation: Float,
    snippet: String?,
    tag: Any?,
    infoWindowTitle: String?,
    visible: Boolean,
    zIndex: Float,
    onClick: (Marker) -> Boolean,
    onInfoWindowClick: (Marker) -> Unit,
    onInfoWindowClose: (Marker) -> Unit,
    onInfoWindowLongClick: (Marker) -> Unit,
    infoContent: (@Composable (Marker) -> Unit)? = null,
    infoWindow: (@Composable (Marker) -> Unit)? = null
) {
    // Cast with as?, so if the composer's applier is not a MapApplier this is null, and that null
    // is handed to the MarkerNode constructor unchanged.
    val mapApplier = currentComposer.applier as? MapApplier
    // Remembered, so recompositions keep the same context. It ties the node to this point of the
    // composition and reaches the node only once, in the factory, because the update block has no
    // entry for it.
    val compositionContext = rememberCompositionContext()
    // The factory runs once with the initial arguments. Later changes reach the node only through
    // update, where each set runs its setter when the value differs from the last one applied.
    // Position is read from state.position, not passed directly, and title is written to
    // the node's title field.
    ComposeNode<MarkerNode, MapApplier>(
        factory = {
            MarkerNode(
                mapApplier,
                tag,
                compositionContext,
                state,
                onClick,
                onInfoWindowClick,
                onInfoWindowClose,
                onInfoWindowLongClick,
                infoContent,
                infoWindow,
                title,
                alpha,
                anchor,
                draggable,
                flat,
                icon,
                infoWindowAnchor,
                rotation,
                snippet,
                infoWindowTitle,
                visible,
                zIndex
            )
        },
        update = {
            set(onClick) { this.onMarkerClick = it }
            set(onInfoWindowClick) { this.onInfoWindowClick = it }
            set(onInfoWindowClose) { this.onInfoWindowClose = it }
            set(onInfoWindowLongClick) { this.onInfoWindowLongClick = it }
            set(infoWindow) { this.infoWindow = it }
            set(infoContent) { this.infoContent = it }
            set(alpha) { this.alpha = it }
            set(anchor) { this.anchor = it }
            set(draggable) { this.draggable = it }
            set(flat) { this.flat = it }
            set(icon) { this.icon = it }
            set(infoWindowAnchor) { this.infoWindowAnchor = it }
            set(state.position) { this.position = it }
            set(rotation) { this.rotation = it }
            set(snippet) { this.snippet = it }
            set(tag) { this.tag = it }
            set(title) { this.title = it }
            set(visible) { this.visible = it }
            set(zIndex) { this.zIndex = it }
        }
    )
}

/**
 * Supplies a flag value by delegating to the measurement classes rather than holding one itself,
 * and keeps no state between calls.
 */
class MeasurementFlagReader : FlagSupplier {
    /**
     * Calls get() on j6_2.b on every call, casts the result to i6_2 and returns what zzc() gives.
     * The held value must be a non-null i6_2, or the cast throws.
     */
    override fun zza(): Any? = (j6_2.b.get() as i6_2).zzc()
}
