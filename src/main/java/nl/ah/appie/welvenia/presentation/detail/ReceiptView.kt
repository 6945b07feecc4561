/*
 * A vertical LinearLayout that holds the receipt rows to show in content. It has two index
 * counters, both starting at DEFAULT_STATE, and a listener that the fragment sets to receive first
 * and second clicks.
 */
package nl.ah.appie.welvenia.presentation.detail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.receipt4.ReceiptRow

class ReceiptView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val items = arrayListOf<View>()
    var content: List<ReceiptRow>? = null

    private var lastIndex = DEFAULT_STATE
    private var selectedIndex = DEFAULT_STATE

    var clickListener: ClickListener? = null

    interface ClickListener {
        fun onFirstClick()
        fun onSecondClick()
    }

    init {
        this.orientation = LinearLayout.VERTICAL
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
