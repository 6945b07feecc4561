/*
 * Plays sound effects through one of two sound pools, each loaded with its own set of raw
 * resources when the player is built. A flag set through setPlaybackEnabled decides which set a
 * request uses: when true, the alternate pool plays, and otherwise the primary pool plays. Each
 * request is logged at once, then looked up and played in a coroutine on the main dispatcher.
 */
package belbetor.sound

import com.eldevex.albertheijn.R

import logging.Logger
import kotlinx.coroutines.Dispatchers
import android.content.Context
import audio.SoundPoolPlayer as AudioSoundPool
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DefaultBelbetorSoundPlayer(
  context: Context
) : BelbetorSoundPlayer, CoroutineScope {

  override val coroutineContext: CoroutineContext = Dispatchers.Main

  private val soundIdMapPrimary: Map<SoundEffect, Int> by lazy {
    // Effects of the same kind share one resource, for example ERROR_SCAN and ERROR_OFFLINE both
    // map to the basic error sound.
    mapOf(
      SoundEffect.ERROR_SCAN to R.raw.basic_error,
      SoundEffect.ERROR_OFFLINE to R.raw.basic_error,
      SoundEffect.MOTION_BLOCKED to R.raw.basic_warning,
      SoundEffect.MOTION_DETECTED to R.raw.basic_warning
    )
  }

  private val soundIdMapAlternate: Map<SoundEffect, Int> by lazy {
    mapOf(
      SoundEffect.ERROR_SCAN to R.raw.basic_error_alernate,
      SoundEffect.ERROR_OFFLINE to R.raw.basic_error_alernate,
      SoundEffect.MOTION_BLOCKED to R.raw.basic_warning_alternate,
      SoundEffect.MOTION_DETECTED to R.raw.basic_warning_alternate
    )
  }

  /**
   * Building the pool reads the lazy map right away, so both resource sets load as soon as the
   * player is constructed.
   */
  private val primaryPool = AudioSoundPool(context, true).also {
    it.loadSounds(soundIdMapPrimary.values)
  }
  private val alternatePool = AudioSoundPool(context, true).also {
    it.loadSounds(soundIdMapAlternate.values)
  }

  /**
   * This starts false, so the primary set plays until setPlaybackEnabled(true) is called.
   */
  private var playbackEnabled = false

  override fun setPlaybackEnabled(enabled: Boolean) {
    playbackEnabled = enabled
  }

  override fun isPlaybackEnabled() = playbackEnabled

  override fun playSound(soundType: SoundEffect) {
    Logger.log("Playing belbetor sound $soundType")
    launch {
      // The flag is read when the coroutine runs, not when playSound is called, so a
      // setPlaybackEnabled call made in between decides which set plays.
      if (playbackEnabled) {
        // An effect with no entry in the map throws inside the launched coroutine, not at the
        // caller.
        val soundResId = soundIdMapAlternate[soundType] ?: error("Unknown BelbetorSoundPlayer.SoundFile $soundType")
        alternatePool.play(soundResId)
      } else {
        val soundResId = soundIdMapPrimary[soundType] ?: error("Unknown BelbetorSoundPlayer.SoundFile $soundType")
        primaryPool.play(soundResId)
      }
    }
  }
}
