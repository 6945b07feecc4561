/*
 * Runs one of four deferred actions chosen by kind, casting the untyped target to the type that
 * branch expects, so a mismatched target throws ClassCastException. Kinds 0 to 2 read a search
 * origin from intent extras, read a recipe, or run a block; any other kind moves a view model's
 * enrollment forward.
 */
package app.elledor

import android.os.Build
import app.bundle2.ParcelableCompat
import app.debitcard.tracking.ReturnToBankEvent
import app.helpers.requireExtras
import app.recipe.Recipe
import app.search2.SearchOrigin
import enrollment.EnrollmentAction
import nl.ah.appie.product.search.ElleDorActivity
import solnoto.SolnoToViewModel
import java.io.Serializable

class ElleDorDispatcher(
    private val target: Any,
    private val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val activity = target as ElleDorActivity
                val bundle = activity.intent.requireExtras()
                // API 34 and later use the type-checked lookup, while older releases fetch untyped
                // and drop a value of another class, so both paths give null for a wrong type and
                // then hit the throw below.
                val serializable: Serializable? = if (Build.VERSION.SDK_INT >= 34) {
                    ParcelableCompat.Api34.getSerializable(bundle, "shoppable_search_origin", SearchOrigin::class.java)
                } else {
                    bundle.getSerializable("shoppable_search_origin")
                        .takeIf { SearchOrigin::class.java.isInstance(it) }
                }
                (serializable
                    ?: throw IllegalStateException("Serializable with key shoppable_search_origin not found")) as SearchOrigin
            }

            1 -> {
                val recipe = target as Recipe
                recipe.get()
            }

            2 -> {
                @Suppress("UNCHECKED_CAST")
                val block = target as () -> Unit
                block.invoke()
                Unit
            }

            else -> {
                val viewModel = target as SolnoToViewModel
                // When no login is needed, the return-to-bank event is logged before deciding the
                // next step; otherwise a Login action is posted instead.
                if (!viewModel.memberUseCase.current().loginRequired) {
                    viewModel.analyticsManager.tracker.log(ReturnToBankEvent(true))
                    viewModel.decideNextStep()
                } else {
                    viewModel.mutableEvents.post(EnrollmentAction.Login)
                }
                Unit
            }
        }
    }
}
