/*
 * A ViewModelProvider factory that builds the MyCards view model from fixed arguments.
 */
package x80

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import z80.MyCardsArguments

class MyCardsViewModelFactory(
    private val factory: MyCardsFactory,
    private val arguments: MyCardsArguments,
) : ViewModelProvider.Factory {

    /**
     * Whatever class is requested, a MyCardsViewModel comes back, cast unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = factory.create(arguments) as T
}
