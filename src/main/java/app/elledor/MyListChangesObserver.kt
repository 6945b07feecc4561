/*
 * Watches the shopping list and acts only on emissions whose item count exceeds the activity's
 * current count. Each such emission may close the activity on the main dispatcher, depending on
 * the experiment group, and then calls the quantity use case with the current shoppable and -1.
 */
package app.elledor

import kotlinx.coroutines.Dispatchers
import app.experiment.Experiment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import nl.ah.appie.product.search.ElleDorActivity

internal class MyListChangesObserver(private val activity: ElleDorActivity) {

  suspend fun CoroutineScope.observe() {
    activity.observeListUseCase.repository.observeMyList()
        .filter { it.itemCount > activity.itemCount }
        .collect {
          val variationGroupId = activity.consistentCtaVariationGroupId.value
          val experimentVariation = Experiment.ConsistentCallToActionOnAlternativeProductsScreens.variantOne
          // Outside the variant-one group the search closes once the list grows
          if (variationGroupId != experimentVariation.groupId) {
            // finish runs on the main thread, and launching it in the receiver scope does not
            // block, so the quantity change below still runs in the collector.
            launch(Dispatchers.Main) {
              activity.finish()
            }
          }
          activity.changeShoppableQuantityUseCase.execute(activity.shoppable.value, -1)
        }
  }
}
