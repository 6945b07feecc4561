/*
 * Shows one small bonus shield from view data inside a classic View, with its size, border and
 * type set from XML attributes. The constructor sets defaults, overrides them from the styled
 * attributes, and blocks input. Content draws nothing until the view data is non-null.
 */
package nl.ah.appie.framework.ui.bonushield

import app.theme5.AppThemeFromSettings
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.LocalDensity
import bonusshieldui.ViewDataContent
import com.eldevex.albertheijn.R
import nl.ah.appie.framework.ui.bonushield.viewdata.small.SmallLandaRoViewData
import app.label.text.RawString
import viewdata.LandaRoViewData

class SmallLandaRoViewWrapper : AbstractComposeView {
    /**
     * neverEqualPolicy makes every assignment trigger recomposition, even when the new value
     * equals the old one.
     */
    private var landaRoViewData: LandaRoViewData? by mutableStateOf(
        value = null,
        policy = neverEqualPolicy()
    )

    private var shieldType: Int
    private var shieldSize: Float
    private var showBorder: Boolean

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        // Defaults are set first, so they hold when attrs is null.
        shieldSize = context.resources.getDimension(R.dimen.default_bonus_icon_big)
        showBorder = false
        shieldType = 3

        // Together with onInterceptTouchEvent, this keeps the view from reacting to input.
        isClickable = false
        isEnabled = false

        (if (attrs != null) {
            // The two zeros mean no default style attribute and no default style resource.
            context.theme.obtainStyledAttributes(
                attrs, R.styleable.SmallLandaRoViewWrapper, 0, 0
            )
        } else {
            null
        })?.apply {
            try {
                // Attributes are read by index in the styleable array: 0 is type, 1 is border, 2
                // is size. Each fallback equals the default set above.
                showBorder = getBoolean(1, false)
                shieldSize = getDimension(
                    2,
                    this@SmallLandaRoViewWrapper.resources.getDimension(R.dimen.default_bonus_icon_big)
                )
                shieldType = getInt(0, 3)
            } finally {
                // Recycling in finally returns the typed array even if a read throws.
                recycle()
            }
        }

        if (isInEditMode) {
            landaRoViewData = SmallLandaRoViewData.BonusBody(title = RawString(string = "Gratis bezorging bij 15 euro"))
        }
    }

    @Composable
    override fun Content() {
        val shieldSizeDp = with(LocalDensity.current) { shieldSize.toDp() }

        // The stored value must be a SmallLandaRoViewData, or the cast throws.
        landaRoViewData?.let {
            AppThemeFromSettings {
                ViewDataContent(
                    viewData = it as SmallLandaRoViewData,
                    showBorder = showBorder,
                    shieldSize = with(LocalDensity.current) { shieldSize.toDp() },
                    shieldType = shieldType
                )
            }
        }
    }

    /**
     * Intercepts every touch event so that no child view receives it.
     * @return always true
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean = true
}
