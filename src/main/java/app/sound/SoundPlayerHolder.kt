package app.sound

import belbetor.sound.BelbetorSoundPlayer

/**
 * Pairs a BelbetorSoundPlayer with a play counter, which starts at zero.
 */
class SoundPlayerHolder(
    val soundPlayer: BelbetorSoundPlayer
) {
    /**
     * Nothing in this class changes the counter, so callers must increment and reset it
     * themselves.
     */
    var playCount = 0
}
