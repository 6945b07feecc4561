/*
 * Base for injectable, inset-aware fragments that always report being fully expanded, store only
 * the top inset they are given, and leave route selection as an empty overridable hook.
 */
package app.injection

import app.flow2.FlowRouter
import app.fragment.insets.InsetsFragment
import app.norvotra.AppEvent

public abstract class FlutterEngineBaseFragment : InjectableFragment(), InsetsFragment {
  public final override lateinit var engineController: FlowRouter

  public final override fun isFullyExpanded(): Boolean = true

  public final override fun setInsets(top: Int, bottom: Int): Unit {
    topInset = top
  }

  public open fun onRouteSelected(route: AppEvent): Unit {
  }
}
