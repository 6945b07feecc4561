package nl.ah.appie.store.search

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import searchresult.SearchResult

// Hands the result listener to the fragment once it is created, then stops observing
class DoOnCreateObserver(
  val dofragment: Fragment,
  val listener: (SearchResult) -> Unit
) : DefaultLifecycleObserver {

  /**
   * The cast throws ClassCastException if dofragment is not a WalkingRouteSearchFragment. After
   * the listener is set, this observer removes itself.
   */
  override fun onCreate(owner: LifecycleOwner) {
    (dofragment as WalkingRouteSearchFragment).resultListener = listener
    dofragment.lifecycle.removeObserver(this)
  }

  override fun onStart(owner: LifecycleOwner) {}
  override fun onResume(owner: LifecycleOwner) {}
  override fun onPause(owner: LifecycleOwner) {}
  override fun onStop(owner: LifecycleOwner) {}
  override fun onDestroy(owner: LifecycleOwner) {}
}
