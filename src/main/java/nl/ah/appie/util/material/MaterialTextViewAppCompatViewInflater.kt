/*
 * AppCompat calls these factory methods while inflating layouts, and each returns a subclass of
 * the declared AppCompat widget. @Keep stops code shrinking from removing or renaming the class.
 */
package nl.ah.appie.util.material

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatViewInflater
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import checkbox.AppCheckBox
import com.google.android.material.textview.MaterialTextView

/**
 * Replaces inflated text views with [MaterialTextView] and check boxes with [AppCheckBox].
 */
@Keep
class MaterialTextViewAppCompatViewInflater : AppCompatViewInflater() {
    /**
     * This is valid because MaterialTextView extends AppCompatTextView.
     */
    override fun createTextView(context: Context, attrs: AttributeSet): AppCompatTextView = MaterialTextView(context, attrs)
    /**
     * AppCheckBox must extend AppCompatCheckBox to satisfy this return type.
     */
    override fun createCheckBox(context: Context, attrs: AttributeSet): AppCompatCheckBox = AppCheckBox(context, attrs)
}
