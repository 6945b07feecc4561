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
   * the listener is set, this observer passes itself to lifecycle.c.
   */
  override fun d(owner: LifecycleOwner) {
    (dofragment as WalkingRouteSearchFragment).resultListener = listener
    dofragment.lifecycle.c(this)
  }

  override fun l(owner: LifecycleOwner) {}
  override fun c(owner: LifecycleOwner) {}
  override fun f(owner: LifecycleOwner) {}
  override fun p(owner: LifecycleOwner) {}
  override fun u(owner: LifecycleOwner) {}
}
