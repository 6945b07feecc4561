/*
 * Clears stored last-added product id lists once at startup, then completes.
 */
package nl.ah.appie.app.startup

import app.crosssell.LastAddedProductIdListsState as ClearUniquelyAddedProductsUseCase
import app.startup.StartupTask

/**
 * The injected type is imported under an alias, so the parameter's type name is not the declared
 * class name.
 */
class ClearLastAddedToCardProductIdRepositoryTask(
        private val clearUniquelyAddedProductsUseCase: ClearUniquelyAddedProductsUseCase
) : StartupTask() {

    override fun run() {
        clearUniquelyAddedProductsUseCase.clearEverything()

        complete()
    }
}
