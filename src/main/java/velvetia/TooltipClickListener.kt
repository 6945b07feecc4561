package velvetia

import android.view.View
import nl.ah.appie.app.velvetia.VelvetiaActivity

/** A tap on the handscanner's tooltip dismisses it. */
internal class TooltipClickListener(private val activity: VelvetiaActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.presenter.onTooltipClick()
    }
}
