package pdp

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * The product page's fragment base: its layout is inflated in the page's [theme], which the page picks from the
 * product's card style (bonus, the partner drugstore's, or the default).
 */
abstract class BaseFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {

    /** The theme the page's views are inflated in. */
    abstract val theme: Int

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater =
        super.onGetLayoutInflater(savedInstanceState).cloneInContext(ContextThemeWrapper(requireContext(), theme))
}
