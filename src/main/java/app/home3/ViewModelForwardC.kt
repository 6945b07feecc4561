/*
 * Passes each ElveLor event unchanged to the listener's onElveLorEvent handler.
 */
package app.home3

import app.home2.ElveLorEvent
import app.home2.HomeEventListener

class ViewModelForwardC
    (
    private val listener: HomeEventListener
) : (ElveLorEvent) -> Unit
{


    override fun invoke(event: ElveLorEvent): Unit = listener.onElveLorEvent(event)
}
