/*
 * Hosts the DiscountButton composable inside a classic Android view, so layouts built from XML or
 * code can show it. The click listener and view data are held in Compose MutableState, so setting
 * onClickListener or calling setBestBeforeDaysNumber recomposes the button with the new values.
 * Content wraps the button in the settings-driven theme, sized by the window size class of this
 * view.
 */
package nl.ah.appie.product.details.ui.view.almerex

import app.windowsize.rememberWindowSizeClass
import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import app.ui.message.DiscountButton
import productdetail.viewdata.AlmeRexViewData
import app.theme5.AppThemeFromSettings

class AlmeRexView : AbstractComposeView {

    constructor(context: Context) :
        this(context, null)

    private val onClickListenerState: MutableState<() -> Unit> =
        mutableStateOf({})

    private val almeRexViewDataState: MutableState<AlmeRexViewData> =
        mutableStateOf(AlmeRexViewData(0))

    var onClickListener: Function0<Unit>
        get() = onClickListenerState.value
        set(value) { onClickListenerState.value = value }

    private var almeRexViewData: AlmeRexViewData
        get() = almeRexViewDataState.value
        set(value) { almeRexViewDataState.value = value }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    )

    @Composable
    override fun Content() {
        val screenSize = rememberWindowSizeClass(this)
        AppThemeFromSettings(screenSize) {
            DiscountButton(
                viewData = almeRexViewData,
                screenSize = screenSize,
                onClick = onClickListener
            )
        }
    }

    fun setBestBeforeDaysNumber(useBestBeforeDaysNumber: Int) {
        // Writing a new copy into the state, rather than changing the old object, is what lets
        // Compose notice the change and redraw.
        almeRexViewData = almeRexViewData.copy(useBestBeforeDaysNumber)
    }
}
