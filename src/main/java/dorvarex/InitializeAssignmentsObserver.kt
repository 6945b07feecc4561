/*
 * Loads the owner's taxonomies once, passing false, whenever onCreate is called.
 */
package dorvarex

class InitializeAssignmentsObserver(
  private val owner: DorvaRexViewModelDelegateImpl
) {
  suspend fun onCreate() {
    owner.loadTaxonomies(false)
  }
}
