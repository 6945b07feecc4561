package app.belbetor.rules

import filter.DefaultFilterGroupViewData
import app.hilt.ui.TripConfirmDialog2
import androidx.fragment.app.FragmentManager
import gridspans.GridSpans
import jsontext.appendQuoted
import lazygrid.DurationValue
import lazygrid.LazyItemProviderScope
import kotlinx.serialization.json.JsonElement
import nl.ah.appie.dto.belbetor.Item

class MappingFunction1(val `$arity`: Int) : Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? = when (`$arity`) {
    0 -> {
      // Identity transform: the item passes through unchanged.
      p1 as Item
    }
    1 -> {
      val p1 = p1 as Map.Entry<*, *>
      val name = p1.key as String
      val value = p1.value as JsonElement
      // Builds one JSON object member, e.g. "name":value, with the key quoted and the value in its
      // own JSON form.
      buildString {
        appendQuoted(this, name)
        append(':')
        append(value)
      }
    }
    2 -> {
      val p1 = p1 as LazyItemProviderScope
      DurationValue(GridSpans.lineSpan(p1, "\$this\$item"))
    }
    3 -> {
      val p1 = p1 as DefaultFilterGroupViewData
      p1.id
    }
    else -> {
      val p1 = p1 as FragmentManager
      (p1.findFragmentByTag("ScanSeldeNexDialogFragment") as? TripConfirmDialog2)?.dismiss()
      Unit
    }
  }
}
