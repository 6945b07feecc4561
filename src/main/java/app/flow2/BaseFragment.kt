package app.flow2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.flutter.host.BackPressedLambda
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
 * Builds a factory whose FlowViewModel takes fragment.flowArgument() and fragment.deeplink(), read when the
 * initializer runs, not when the factory is made.
 */
private class ViewModelFactoryInitializer(
    private val fragment: BaseFragment,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        viewModelFactory {
            initializer {
                BaseFragment.FlowViewModel(fragment.flowArgument(), fragment.deeplink())
            }
        }
}

/**
 * Sets viewPaddingTop to viewInsetTop plus a fixed padding; e.g. 48 and padding 16 give 64. It overwrites it rather than
 * adding to it, so repeated calls give the same result.
 */
private class PaddingUpdater(
    private val padding: Int,
) : (FlutterRenderer.ViewportMetrics) -> Unit {
    override fun invoke(renderer: FlutterRenderer.ViewportMetrics) {
        renderer.viewPaddingTop = renderer.viewInsetTop + padding
    }
}

/**
 * The base of the flow screens: one Dart flow ([route]) drawn in a FlutterView on the engine that
 * [engineController] shares between flows. Written from its callers (the class is missing from the tree):
 * the subclasses name the route and get the controller injected, [topInset] pads the flow below the
 * app bar ([PaddingUpdater]), the keyboard height comes from [GlobalLayoutListener], the plugins that
 * are [Callbacks] learn which fragment shows the flow (`FragmentObserver`), and the flow's start
 * arguments (`putFlowArgument`/`putDeeplinkDestination`) are kept in a [FlowViewModel].
 */
abstract class BaseFragment : Fragment() {

    abstract var engineController: FlowRouter

    abstract val route: Route

    private var flutterView: BackPressedLambda? = null

    private var layoutListener: GlobalLayoutListener? = null

    var topInset: Int = 0
        set(value) {
            field = value
            updateViewportMetrics(PaddingUpdater(value))
        }

    private val viewModelOwner = lazy(LazyThreadSafetyMode.NONE, ViewModelStoreOwnerProvider(FragmentProvider(this)))

    /** The arguments this flow was opened with, kept across recreation. */
    val flowViewModel: FlowViewModel by createViewModelLazy(
        FlowViewModel::class,
        ViewModelStoreProvider(viewModelOwner),
        CreationExtrasProvider(viewModelOwner),
        ViewModelFactoryInitializer(this),
    )

    fun flowArgument(): FlowArgument? = arguments?.let { FlowArgs.getFlowArg(it) as FlowArgument? }

    fun deeplink(): DeeplinkType? = arguments?.let { DeeplinkArgs.getDeeplinkArg(it) as DeeplinkType? }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = BackPressedLambda(requireContext())
        val listener = GlobalLayoutListener(this, view)
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        layoutListener = listener
        flutterView = view
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val flutterView = view as BackPressedLambda
        flutterView.attachToFlutterEngine(engineController.engine)
        // navigate compares with the flow shown before, so the active flow is set after it.
        engineController.navigate(route)
        engineController.activeFlow = FlowRouter.ActiveFlow(route, flutterView)
        updateViewportMetrics(PaddingUpdater(topInset))
        engineController.plugins.filterIsInstance<Callbacks>().forEach { it.onAttach(this) }
    }

    override fun onDestroyView() {
        engineController.plugins.filterIsInstance<Callbacks>().forEach { it.onDetach(this) }
        layoutListener?.let { flutterView?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        layoutListener = null
        flutterView?.detachFromFlutterEngine()
        flutterView = null
        super.onDestroyView()
    }

    /**
     * Changes the FlutterView's viewport metrics (kept private by the embedding) and has the view send
     * them to the engine on its next frame. Without a view there is nothing to update.
     */
    fun updateViewportMetrics(update: (FlutterRenderer.ViewportMetrics) -> Unit) {
        val view = flutterView ?: return
        val field = BackPressedLambda::class.java.getDeclaredField("viewportMetrics").apply { isAccessible = true }
        update(field.get(view) as FlutterRenderer.ViewportMetrics)
        val send = BackPressedLambda::class.java.getDeclaredMethod("sendViewportMetricsToFlutter").apply { isAccessible = true }
        view.post(MethodInvoker(send, view))
    }

    /** Back within the flow; true where the screen handled it, false (as here) leaves it to the activity. */
    open fun onBackPressed(flowState: FlowState?): Boolean = false

    /** Told when a fragment shows the flow and when it stops; the plugins of [engineController] that implement it are. */
    interface Callbacks {
        fun onAttach(fragment: BaseFragment)

        fun onDetach(fragment: BaseFragment)
    }

    class FlowViewModel(
        val flowArgument: FlowArgument?,
        val deeplink: DeeplinkType?,
    ) : ViewModel()
}
