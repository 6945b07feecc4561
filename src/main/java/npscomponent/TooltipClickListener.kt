package npscomponent

import android.view.View
import com.dynatrace.android.callback.Callback
import nps.component.NetPromoterScoreComponent

/** A click on the score's tooltip icon shows its tooltip, as a long click on the icon does. */
internal class TooltipClickListener(private val component: NetPromoterScoreComponent) : View.OnClickListener {
    override fun onClick(v: View?) {
        Callback.onClick_ENTER(v)
        try {
            component.binding.ivTooltip.performLongClick()
        } finally {
            Callback.onClick_EXIT()
        }
    }
}
