/*
 * Stores whether the scratching campaign introduction was shown as one boolean preference, and
 * converts it to and from IntroductionShownState on the IO dispatcher.
 */
package app.velvaro.data

import app.loyalty.IntroductionShownState
import app.product2.PreferencesStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import preferences.putBoolean

private const val DID_SHOW_SCRATCHING_CAMPAIGN_INTRODUCTION_KEY =
  "did_show_scratching_campaign_introduction"

class ScratchingIntroductionRepository(
  val prefs: PreferencesStore
) {
  suspend fun getScratchingIntroductionShownState(): IntroductionShownState =
    withContext(Dispatchers.IO) {
      // A missing key reads as false, so a fresh install reports NotShown.
      val isShown = prefs.preferences.getBoolean(
        DID_SHOW_SCRATCHING_CAMPAIGN_INTRODUCTION_KEY,
        false
      )
      if (isShown) IntroductionShownState.Shown
      else IntroductionShownState.NotShown
    }

  suspend fun saveScratchingIntroductionShownState(state: IntroductionShownState) {
    withContext(Dispatchers.IO) {
      // Any state other than Shown writes false, which clears the flag.
      prefs.preferences.putBoolean(
        DID_SHOW_SCRATCHING_CAMPAIGN_INTRODUCTION_KEY,
        state == IntroductionShownState.Shown
      )
    }
  }
}
