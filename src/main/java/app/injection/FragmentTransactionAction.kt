/*
 * Pushes the given fragment into the general fragment container, replacing whatever is there and
 * adding the step to the back stack, with slide-up entry and slide-down exit.
 */
package app.injection

import com.eldevex.albertheijn.R

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

internal class FragmentTransactionAction(
  private val fragment: Fragment,
  private val mode: Int,
) : (FragmentManager) -> Unit {
  override fun invoke(fragmentManager: FragmentManager) {
    when (mode) {
      0 -> {
        fragmentManager.beginTransaction().apply {
          // The pop animations repeat the first pair, so going back slides the restored fragment
          // in upward and the removed one out downward.
          setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down, R.anim.slide_in_up,
              R.anim.slide_out_down)
          replace(R.id.general_fragment_container_view, fragment, null)
          addToBackStack(null)
        }.commit()
      }

      else -> {
        fragmentManager.beginTransaction().apply {
          setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down, R.anim.slide_in_up,
              R.anim.slide_out_down)
          replace(R.id.general_fragment_container_view, fragment, null)
          addToBackStack(null)
        }.commit()
      }
    }
  }
}
