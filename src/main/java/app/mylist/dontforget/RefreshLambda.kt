/*
 * Lets callers ask the provider for a debounced reload of its list.
 */
package app.mylist.dontforget

class RefreshLambda(private val provider: DontForgetProductsListProvider) {
  suspend operator fun invoke() {
    provider.refreshTrigger.emit(Unit)
  }
}
