/*
 * Provides one shared LoadingItem in the LOADING state for reuse.
 */
package content.state

import loading.LoadingItem
import loading.LoadingState

object DefaultLoadingState {

    val LOADING_STATE: LoadingItem = LoadingItem(LoadingState.LOADING)

}
