package belbetor.sound

/**
 * Plays the sound effects used in the belbetor context.
 */
interface BelbetorSoundPlayer {
  /** Selects whether the alternate sound set is used instead of the primary one. */
  fun setPlaybackEnabled(enabled: Boolean)

  /** Whether the alternate sound set is used instead of the primary one. */
  fun isPlaybackEnabled(): Boolean

  /** Plays given [SoundEffect]. */
  fun playSound(soundType: SoundEffect)

  /** Plays [soundType] as [playSound] does. */
  fun play(soundType: SoundEffect) = playSound(soundType)
}
