package belbetor

import androidx.lifecycle.ViewModelProvider
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nl.ah.appie.belbetor.appie.BelbetorActivity

/** Follows the trip while the screen lives: each error of the trip is a technical error. */
class BelbetorStateCollector(
    private val activity: BelbetorActivity,
    private val completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = ViewModelProvider(activity)[BelbetorViewModel::class.java]
        viewModel.errors.collect { viewModel.navigateTo(BelbetorDestination.TechnicalError) }
    }
}
