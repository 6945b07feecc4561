/*
 * Holds small function objects, each implementing one Compose or AndroidX callback signature by
 * keeping its inputs as constructor fields and reading or writing them when invoked. None of them
 * keeps mutable state of its own. The state they work on lives elsewhere: in the drag-drop state,
 * a float state, or the map fragment's camera history and back-press callback.
 */
package app.compose.internal

import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import dragdrop.DragDropListState
import pickup.map.PupMapFragment
import com.google.android.gms.maps.CameraUpdateFactory
import kotlin.math.roundToInt

/**
 * GraphicsLayerScope lambda to handle drag and drop
 */
internal class DispatchLambda2(private val dragDropListState: DragDropListState) : (GraphicsLayerScope) -> Unit {
  override fun invoke(layerScope: GraphicsLayerScope) {
    // findDraggedItem can return null when nothing is being dragged, which selects the zero branch
    // below.
    val draggedItem = dragDropListState.findDraggedItem()
    // The value is drag offset plus item offset minus draggedItem.a(), e.g. 40 + 10 - 30 = 20.
    layerScope.d(
      if (draggedItem != null) {
        (dragDropListState.getDragOffset() + dragDropListState.itemOffset.value) - draggedItem.a()
      } else {
        // With no dragged item the layer receives 0f.
        0f
      }
    )
  }
}

/**
 * SemanticsScope lambda to handle content description
 */
internal class SemanticsHelper(private val description: String) : (SemanticsPropertyReceiver) -> Unit {
  override fun invoke(receiver: SemanticsPropertyReceiver) {
    receiver.contentDescription = description
  }
}

/**
 * Density lambda providing a vertical offset from the given state
 */
internal class ActionFieldFactory(private val offsetState: MutableFloatState) : (Density) -> IntOffset {
  override fun invoke(density: Density): IntOffset {
    // Density is not used, and x is always 0; the float is rounded to the nearest pixel, e.g. 12.6
    // becomes 13.
    return IntOffset(0, offsetState.floatValue.roundToInt())
  }
}

/**
 * Back press handler restoring the previous camera position of the map
 */
internal class SwitchInvoker(private val fragment: PupMapFragment) : (OnBackPressedCallback) -> Unit {
  override fun invoke(callback: OnBackPressedCallback) {
    // An empty history makes the back press do nothing here.
    if (fragment.cameraHistory.isNotEmpty()) {
      val cameraHistory = fragment.cameraHistory
      val position = cameraHistory.pop()
      fragment.map?.b(CameraUpdateFactory.newCameraPosition(position))
      fragment.hidePupInfo()
      // After the last entry is popped, the callback is disabled so later back presses are no
      // longer routed to this handler.
      if (cameraHistory.isEmpty()) {
        fragment.backPressedCallback.isEnabled = false
      }
    }
  }
}

/**
 * Completion lambda running the action only when no error occurred
 */
internal class SuccessCompletionLambda(private val action: () -> Unit) : (Throwable?) -> Unit {
  override fun invoke(error: Throwable?) {
    // Any non-null throwable skips the action without reporting it.
    if (error == null) {
      action()
    }
  }
}
