/*
 * Fires the "velvetia_survey" event through MopinionUtils when this activity is created, with the
 * screen kept on. inject supplies oblanorInitializer and oblanor, and onCreate initializes
 * oblanorInitializer with this activity before triggering the event with a storeId attribute.
 */
package nl.ah.appie.belbetor.appie.checkout.completed

import android.os.Bundle
import android.view.WindowManager
import base.BottomMenuActivity
import com.oblanor.oblanor_android_sdk.ui.oblanor.Oblanor
import completion.SelfscanSurveyActivityInjector
import di.ActivityComponentImpl
import oblanor.OblanorInitializer
import util.MopinionUtils

class BelbetorSurveyActivity : BottomMenuActivity(0) {

  init {
    addOnContextAvailableListener { inject() }
  }

  lateinit var oblanorInitializer: OblanorInitializer

  lateinit var oblanor: Oblanor

  var injected = false

  /**
   * Runs once from the context-available callback so both Oblanor fields are set before onCreate.
   */
  override fun inject() {
    if (!injected) {
      injected = true

      val component =
        (generatedComponent() as SelfscanSurveyActivityInjector) as ActivityComponentImpl
      activityDependency = component.provideActivityDependency()
      appDependency = component.singletonComponent.provideAppDependency()

      oblanorInitializer = OblanorInitializer(19, 0.toByte())
      oblanor = component.oblanorProvider.get() as Oblanor
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

    // A missing extra gives 0, so storeId becomes "0"; otherwise the number is sent as text, e.g.
    // 1234 becomes "1234".
    val storeNumber = intent.getIntExtra("extra_store_number", 0).toString()

    oblanorInitializer.initialize(this)
    MopinionUtils.triggerEvent(oblanor, "velvetia_survey", mapOf("storeId" to storeNumber))
  }
}
