/*
 * Suspend callback that rebuilds the view model's list items for each state it receives, without
 * reading the state's contents.
 */
package app.mylist.view

import app.dontforget.DontForgetItemsState

class ObserveDontForgetItemsCoroutine(val viewModel: ListViewModel) : suspend (DontForgetItemsState) -> Unit {

	override suspend fun invoke(state: DontForgetItemsState) {
		this.viewModel.buildListItems()
	}
}
