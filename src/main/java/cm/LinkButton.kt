/*
 * A Material button carrying an integer state, 0 at creation, which callers set and read back
 * unchanged.
 */
package cm

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton

class LinkButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : MaterialButton(context, attrs) {
    private var buttonState: Int = 0

    fun setState(state: Int) {
        buttonState = state
    }

    fun getState(): Int = buttonState
}
