/*
 * Property delegate that stores each assigned value, hands it to the optional onChange callback,
 * then asks the view to redraw via postInvalidate.
 */
package ui.delegate

import android.view.View
import kotlin.reflect.KProperty

public class ViewPropertyDelegate<T>(
	private val view: View,
	private var value: T,
	private val onChange: ((T) -> Unit)?,
) {

	public operator fun getValue(thisRef: Any?, property: KProperty<*>): T = value

	public operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
		this.value = value
		onChange?.invoke(value)
		view.postInvalidate()
	}
}
