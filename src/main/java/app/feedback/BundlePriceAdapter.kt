/*
 * A single Function1 whose flags value picks one of four actions on the captured target: write a
 * Boolean into a state, run a lazy-list builder, test a resolved activity's package, or store a
 * layout height in an int state.
 */
package app.feedback

import android.content.Context
import android.content.pm.ResolveInfo
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * Shared callback whose behaviour is picked by [flags]; [target] holds the captured value.
 */
public class BundlePriceAdapter(@JvmField public val target: Any?, @JvmField public val flags: Int) :
    Function1<Any?, Any?> {
  override fun invoke(p0: Any?): Any? = when (this.flags) {
      0 -> {
        (target as MutableState<Boolean>).value = p0 as Boolean
        Unit
      }
      1 -> {
        (target as (LazyListScope) -> Unit).invoke(p0 as LazyListScope)
        Unit
      }
      // The only branch that returns a value: true when the ResolveInfo's activity belongs to this
      // app's own package, so an activity from another app gives false.
      2 -> (p0 as ResolveInfo).activityInfo.packageName == (target as Context).packageName
      else -> {
        (target as MutableIntState).intValue = (p0 as androidx.compose.ui.layout.LayoutCoordinates).size.height
        Unit
      }
  }
}
