package velvetia

import nl.ah.appie.app.velvetia.VelvetiaActivity

/** Tells the handscanner's presenter which page the user turned to. */
internal class PageSelectedAction(private val activity: VelvetiaActivity) : (Int) -> Unit {
    override fun invoke(position: Int) {
        activity.presenter.onPageSelected(position)
    }
}
