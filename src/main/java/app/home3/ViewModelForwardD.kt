/*
 * Passes each BelbeTor prompt event unchanged to the listener's onBelbeTorPromptEvent handler.
 */
package app.home3

import app.home2.BelbeTorPromptEvent
import app.home2.HomeEventListener

class ViewModelForwardD
    (
    private val listener: HomeEventListener
) : (BelbeTorPromptEvent) -> Unit
{

    override fun invoke(event: BelbeTorPromptEvent): Unit = listener.onBelbeTorPromptEvent(event)
}
