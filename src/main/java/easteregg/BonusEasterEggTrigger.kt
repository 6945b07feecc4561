package easteregg

import belbetor.sound.BelbetorSoundPlayer

/**
 * The taps counted on the bonus card popup's barcode image, and the sound player whose sound set
 * every fifth tap switches. Written from its callers (the self-scan popups' presenter).
 */
class BonusEasterEggTrigger(val soundPlayer: BelbetorSoundPlayer) {
    var tapCount = 0
}
