/*
 * Records which sound resource ids have been played, checks a single id, and clears the stored
 * ids.
 */
package com.eldevex.albertheijn.data.dao;

public interface EasterEggSoundsDao {

    boolean storeSoundPlayed(int soundResId);

    boolean clearPlayedSounds();

    boolean isPlayed(int soundResId);

}
