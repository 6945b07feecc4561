/*
 * Shows the terms and conditions screen in its own activity. It applies the app theme, then sets
 * composed content whose back callback closes the activity with finish().
 */
package nl.ah.appie.belbetor.terms.details

import activities.BaseActivity
import android.os.Bundle
import composehost.setContent
import dagger.hilt.android.AndroidEntryPoint
import theme.setAppTheme

@AndroidEntryPoint
class TermsAndConditionsActivity : BaseActivity(0) {

  override fun onCreate(savedInstance: Bundle?) {
    super.onCreate(savedInstance)
    setAppTheme()
    setContent {
      val onBackClicked = { finish() }
      nl.ah.appie.belbetor.terms.details.TermsAndConditionsScreen(
          backButtonPressed = onBackClicked
      )
    }
  }
}
