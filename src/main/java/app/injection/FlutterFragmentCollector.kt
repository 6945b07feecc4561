/*
 * Finds every FlutterBaseFragment under a fragment manager, including fragments nested in child
 * managers at any depth, and applies an action to each.
 */
package app.injection

import androidx.fragment.app.FragmentManager
import app.flutter.host.FlutterBaseFragment

public class FlutterFragmentCollector(
  fragmentManager: FragmentManager,
) {
  private val fragmentManager: FragmentManager

  init {
    this.fragmentManager = fragmentManager
  }

  /**
   * The whole tree is collected before any action runs, so actions work on a fixed list; a parent
   * A holding child B yields A then B, and the result is true only if something was found.
   */
  public fun forEachFlutterFragment(action: (FlutterBaseFragment) -> Unit): Boolean {
    val result = ArrayList<FlutterBaseFragment>()
    collectFragments(result, this.fragmentManager)
    for (f in result) action(f)
    return !result.isEmpty()
  }

  private companion object {
    // Collects the Flutter fragments of the manager and, recursively, of all child managers.
    private fun collectFragments(result: ArrayList<FlutterBaseFragment>, fm: FragmentManager):
        Unit {
      for (fragment in fm.getFragments()) {
        (fragment as? FlutterBaseFragment)?.let { result.add(it) }
      }

      for (fragment in fm.getFragments()) {
        collectFragments(result, fragment.getChildFragmentManager())
      }
    }
  }
}
