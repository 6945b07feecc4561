/*
 * A zero-argument function whose `kind`, fixed at construction, picks one of five actions and
 * casts `target` to the type that action needs, so a mismatched kind and target pair throws
 * ClassCastException when invoked. The result depends on the kind: a view binding, a mapped
 * scratching model, Unit after finishing an activity, a loaded drawable, or a feature-flag check.
 */
package app.membership

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import view.binding.FragmentContainerBinding
import app.featureflags.FeatureFlag
import app.helpers.ContextUtils
import app.hometemplate.domain.LaneStructureDependencies
import app.offers.AlvoVanScratchingOfferModel
import app.delivery.SelectDeliverySlotUseCase

class ViewSupplier0(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : () -> Any? {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val fragment = target as WelveNiaOverviewFragment
                // requireView throws IllegalStateException if the fragment has no view yet, so
                // kind 0 may only run while the view exists.
                val view = fragment.requireView()
                val containerView = ViewBindings.findChildViewById<FragmentContainerView>(view, 2131362502)
                if (containerView == null) {
                    // The resource name, not the numeric ID, goes into the exception message so
                    // the missing child can be identified.
                    val resourceName = view.resources.getResourceName(2131362502)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
                FragmentContainerBinding(view as ConstraintLayout, containerView)
            }
            1 -> ScratchingItemMapper.map((target as AlvoVanScratchingOfferModel).alvoVan)
            2 -> {
                val context = target as Context
                val activity = ContextUtils.requireActivity(context)
                activity.finish()
            }
            3 -> {
                val useCase = target as SelectDeliverySlotUseCase
                val resources = useCase.context.resources
                DrawableLoader.load(resources, 2131231768)
            }
            else -> {
                val deps = target as LaneStructureDependencies
                deps.featureFlagUseCase.isEnabled(FeatureFlag.DYNAMIC_HOME)
            }
        }
    }
}
