/*
 * A horizontal layout that shows a text button together with progress and success indicators from
 * ProgressImageBinding. The constructor styles the inner button from XML attributes. setLoading
 * builds a ProgressButtonState and copies its fields onto visibility, enabled state, label and
 * icon. The class keeps two pieces of state across loading: labelText, which restores the label
 * that LoadingState clears, and lastEnabled, the enabled value callers asked for, which idle mode
 * applies again.
 */
package nl.ah.appie.util.view

import com.eldevex.albertheijn.R

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import app.binding.ProgressImageBinding
import app.dates.LocaleSettings
import textstyle.applyTextAppearance
import java.text.NumberFormat

class ProgressButton : LinearLayoutCompat {

    /**
     * Last label set through setText, setPluralText or the text attribute; idle mode puts it back
     * on the button.
     */
    private var labelText: CharSequence? = null
    val text: String
        get() = this.labelText.toString()

    /**
     * Enabled value most recently requested by a caller, which can differ from the applied one
     * while progress is showing.
     */
    var lastEnabled = true

    private val binding: ProgressImageBinding

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = ProgressImageBinding.inflate(LayoutInflater.from(context), this)
        orientation = HORIZONTAL
        val a = context.obtainStyledAttributes(attrs, R.styleable.ProgressButton, defStyleAttr, 0)
        binding.button.applyTextAppearance(a.getResourceId(R.styleable.ProgressButton_android_textAppearance, 0))
        // If the attribute is missing, 0 is passed as the color.
        binding.button.setTextColor(a.getColor(R.styleable.ProgressButton_android_textColor, 0))
        this.setLabelText(a.getText(R.styleable.ProgressButton_android_text))
        binding.button.hint = a.getText(R.styleable.ProgressButton_android_hint)
        // Because the watcher hides the button whenever its text is empty, the null label from
        // LoadingState also hides it.
        binding.button.addTextChangedListener(
            LabelWatcher(
                binding.button)
        )
        a.recycle()
    }

    override fun setEnabled(enabled: Boolean) {
        // An enable request takes effect only while progress is hidden. For example,
        // setLoading(true) then setEnabled(true) keeps the view disabled, and setLoading(false)
        // later enables it from lastEnabled.
        super.setEnabled(if (enabled) binding.progress.visibility != View.VISIBLE else enabled)
        lastEnabled = enabled
    }

    fun setLoading(loading: Boolean) {
        // Idle mode hides progress, shows the button, restores labelText, and passes lastEnabled
        // through unchanged.
        val state = if (loading) ProgressButtonState.LoadingState else ProgressButtonState.IdleState(
            false, { it }, true, labelText
        )

        // super is called directly so that lastEnabled is not overwritten.
        super.setEnabled(state.enabledPredicate.invoke(lastEnabled))
        binding.progress.visibility = if (state.progressVisible) View.VISIBLE else View.GONE
        binding.success.visibility = if (state.successVisible) View.VISIBLE else View.GONE
        binding.button.visibility = if (state.buttonVisible) View.VISIBLE else View.GONE
        binding.button.text = state.labelText
        val icon = if (state.showIcon) {
            // getDrawable may return null, which leaves no icon.
            ContextCompat.getDrawable(context, R.drawable.ic_button_arrow_16)?.apply { setTint(Color.WHITE) }
        } else null
        binding.button.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
    }

    fun setPluralText(@PluralsRes pluralResId: Int, count: Int) {
        // The raw count picks the plural form, while the locale-formatted string fills the format
        // argument, so digit grouping follows the app locale.
        val formattedCount = NumberFormat.getNumberInstance(LocaleSettings.appLocale).format(count)
        setText(resources.getQuantityString(pluralResId, count, formattedCount))
    }

    fun setRetryText(@StringRes resId: Int) {
        resources.getString(resId)
    }

    fun setSingleLine(singleLine: Boolean) {
        binding.button.isSingleLine = singleLine
    }

    fun setText(resId: Int) {
        setLabelText(resources.getString(resId))
    }

    fun setText(text: CharSequence?) {
        setLabelText(text)
    }

    fun setTextColor(colors: ColorStateList) {
        binding.button.setTextColor(colors)
    }

    /**
     * Storing the value first lets a later setLoading(false) restore exactly this text.
     */
    private fun setLabelText(value: CharSequence?) {
        labelText = value
        binding.button.text = value
    }

}
