/*
 * Passes each favorite event unchanged to the listener's onFavoriteEvent handler.
 */
package app.home3

import app.home2.FavoriteEvent
import app.home2.HomeEventListener

class ViewModelForwardB
    (
    private val listener: HomeEventListener
) : (FavoriteEvent) -> Unit
{


    override fun invoke(event: FavoriteEvent): Unit = listener.onFavoriteEvent(event)
}
