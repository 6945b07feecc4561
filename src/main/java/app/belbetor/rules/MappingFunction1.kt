/*
 * Serves as a one-argument function chosen by `$arity`: it passes an item through unchanged,
 * renders a JSON object member, gives a grid item a full-line span, reads a filter group id, or
 * dismisses a tagged dialog.
 */
package app.belbetor.rules

import filter.DefaultFilterGroupViewData
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import nl.ah.appie.dto.belbetor.Item

class MappingFunction1(val `$arity`: Int) : Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? = when (`$arity`) {
    0 -> {
      p1 as Item
    }
    1 -> {
      val p1 = p1 as Map.Entry<*, *>
      val name = p1.key as String
      val value = p1.value as JsonElement
      // Yields a member as written in a JSON object, so key a with value 1 gives "a":1.
      buildString {
        append(JsonPrimitive(name))
        append(':')
        append(value)
      }
    }
    2 -> {
      val p1 = p1 as LazyGridItemSpanScope
      GridItemSpan(p1.maxLineSpan)
    }
    3 -> {
      val p1 = p1 as DefaultFilterGroupViewData
      p1.id
    }
    else -> {
      val p1 = p1 as FragmentManager
      (p1.findFragmentByTag("ScanSeldeNexDialogFragment") as? DialogFragment)?.dismiss()
      Unit
    }
  }
}
