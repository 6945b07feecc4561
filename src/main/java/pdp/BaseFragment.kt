package pdp

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import app.screens.LegacyInjectableFragment
import nl.ah.appie.feature.pdp.view.ProductDetailFragment

/**
 * The product page's fragment base: its layout is inflated in the page's [theme], which the page picks from the
 * product's card style (bonus, the partner drugstore's, or the default). As a Hilt base it is injected once by its
 * component ([ProductDetailFragmentInjector]) and takes its view models from the component's factory.
 */
abstract class BaseFragment(@LayoutRes private val contentLayoutId: Int) : LegacyInjectableFragment() {

    /** The theme the page's views are inflated in. */
    abstract val theme: Int

    override fun injectOnce() {
        if (!injected) {
            injected = true
            (generatedComponent() as ProductDetailFragmentInjector).injectProductDetailFragment(this as ProductDetailFragment)
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater =
        super.onGetLayoutInflater(savedInstanceState).cloneInContext(ContextThemeWrapper(requireContext(), theme))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(contentLayoutId, container, false)
}
