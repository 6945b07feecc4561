package app.flow2

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import io.flutter.embedding.engine.renderer.FlutterRenderer

/**
 * Always returns the same fragment instance it was built with.
 */
private class FragmentProvider(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}

private class ViewModelStoreOwnerProvider(
    private val provider: FragmentProvider,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = provider.invoke()
}

/**
 * Reads the store only when invoked, so the lazy owner is not resolved at construction.
 */
private class ViewModelStoreProvider(
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}

/**
 * Owners without a default factory get CreationExtras.Empty instead of failing.
 */
private class CreationExtrasProvider(
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        owner.value.let { if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else CreationExtras.Empty }
}

/**
 * Builds a factory whose FlowViewModel takes fragment.X() and fragment.Y(), read when the
 * initializer runs, not when the factory is made.
 */
private class ViewModelFactoryInitializer(
    private val fragment: BaseFragment,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        viewModelFactory {
            initializer {
                BaseFragment.FlowViewModel(fragment.X(), fragment.Y())
            }
        }
}

/**
 * Sets d to h plus a fixed padding; e.g. h 48, padding 16 gives 64. It overwrites d rather than
 * adding to it, so repeated calls give the same result.
 */
private class PaddingUpdater(
    private val padding: Int,
) : (FlutterRenderer.ViewportMetrics) -> Unit {
    override fun invoke(renderer: FlutterRenderer.ViewportMetrics) {
        renderer.d = renderer.h + padding
    }
}
