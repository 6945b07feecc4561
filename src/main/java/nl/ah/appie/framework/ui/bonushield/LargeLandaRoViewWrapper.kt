/*
 * Hosts the large LandaRo Compose content in an Android view, wrapped in the app theme. The
 * content follows a Compose-state data field, so setting the field recomposes the content.
 */
package nl.ah.appie.framework.ui.bonushield

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import bonusshielddata.LandaRoViewData
import bonusshieldui.LargeLandaRo
import text.DisplayText
import app.theme5.AppThemeFromSettings as AppTheme

class LargeLandaRoViewWrapper(
    context: Context,
    attrs: AttributeSet?
) : AbstractComposeView(context, attrs) {

    /**
     * While this is null, Content emits the theme wrapper with nothing inside it.
     */
    var landaRoViewData: LandaRoViewData? by mutableStateOf<LandaRoViewData?>(null)

    init {
        if (isInEditMode) {
            // preview data for the layout editor
            landaRoViewData = LandaRoViewData.Text(DisplayText("Gratis bezorging bij 15 euro"))
        }
    }

    @Composable
    override fun Content() {
        AppTheme {
            landaRoViewData?.let { LargeLandaRo(it) }
        }
    }

    fun show(data: LandaRoViewData?) {
        // This is backed by Compose state, so assigning it schedules a
        // recomposition.
        landaRoViewData = data
        // Setting the data never changes visibility, so show both fills in the view and reveals
        // it.
        visibility = View.VISIBLE
    }
}
