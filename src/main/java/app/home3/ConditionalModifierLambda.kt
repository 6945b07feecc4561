/*
 * Adds a test tag to a modifier, using the component id in the holder at each call; composer and
 * changed go unused.
 */
package app.home3

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.design.utils.testTagged
import app.ui.component.ComponentId
import app.util.DialogHolder

class ConditionalModifierLambda(
     stateHolder:DialogHolder<ComponentId>
) : Function3<Modifier,Composer,Int,Modifier> {
    private val stateHolder = stateHolder
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        // The holder must hold an id by now, since !! throws on null.
        return stateHolder.value!!.let { id ->
            modifier.testTagged(id, false)
        }
    }
}
