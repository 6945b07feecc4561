package belbetor.sound

/**
 * The sound effects a [BelbetorSoundPlayer] plays: the self-scan list and popups use the first
 * eight, the scanner's error and motion feedback the other four.
 */
enum class SoundEffect {
  Tap,
  ItemAdd,
  ItemRemove,
  ItemBonus,
  ItemPriceFavorite,
  Scan,
  Error,
  Question,
  ERROR_SCAN,
  ERROR_OFFLINE,
  MOTION_BLOCKED,
  MOTION_DETECTED,
}
