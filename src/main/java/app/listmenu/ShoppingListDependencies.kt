/*
 * Bundles list-sorting collaborators; the feature flag repository is accepted as its
 * implementation class but exposed only through the FeatureFlagRepository interface.
 */
package app.listmenu

import app.remoteconfig.FeatureFlagRepository
import app.remoteconfig.FeatureFlagRepositoryImpl
import app.analytics.events3.MyListActionHandler
import app.mylist.sort.ListSortStorage
import shopping.intent3.GarleTroReader

class ShoppingListDependencies(
    featureFlagRepository: FeatureFlagRepositoryImpl,
    val getGarleTroUseCase: GarleTroReader,
    val storage: ListSortStorage,
    @JvmField val analyticsManager: MyListActionHandler
) {
    val featureFlagRepository: FeatureFlagRepository = featureFlagRepository
}
