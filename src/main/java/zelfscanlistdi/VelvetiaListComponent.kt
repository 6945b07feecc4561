package zelfscanlistdi

import androidx.appcompat.app.AppCompatActivity
import app.navigation8.DefaultIntentFactory
import dc.VelvetiaActivityInjector
import featureflagrepository.FeatureFlagRepository
import nl.ah.appie.velvetia.list.VelvetiaBottomView
import zelfscanbottom.ComponentCallback
import zelfscanbottom.VelvetiaBottomPresenter
import zelfscanbottom.VelvetiaItemPopup

/** The parts of the handscanner's list views on one screen, over the handscanner's repositories. */
class VelvetiaListComponent(private val activity: AppCompatActivity) {

    fun newComponent(view: VelvetiaBottomView, callback: ComponentCallback): BottomViewComponent =
        BottomViewComponent(view, callback)

    /** The bottom bar's parts: its presenter, its item popup and what it opens screens and dialogs with. */
    inner class BottomViewComponent(private val view: VelvetiaBottomView, private val callback: ComponentCallback) {
        fun inject(target: VelvetiaBottomView) {
            target.presenter = VelvetiaBottomPresenter(view, VelvetiaActivityInjector.basketRepository, VelvetiaActivityInjector.tripEvents, callback)
            target.velvetiaItemPopup = VelvetiaItemPopup(view, callback)
            target.fragmentManager = activity.supportFragmentManager
            target.activityIntentFactory = DefaultIntentFactory(activity.application)
            target.featureFlagRepository = FeatureFlagRepository(activity)
        }
    }
}
