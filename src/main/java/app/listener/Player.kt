/*
 * Loads a source with a config, then plays it or pauses it.
 */
package app.listener

import app.model.PlayerConfig

interface Player {
    fun load(src: String?, par: PlayerConfig)
    fun play()
    fun pause():Boolean
}
