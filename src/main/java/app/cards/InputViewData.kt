/*
 * State of one text input: hint, current value, length limit, optional prefill and optional error
 * message.
 */
package app.cards

import com.eldevex.albertheijn.R

import app.label.text.ResourceString
import app.label.text.UiText

data class InputViewData(
    val hint: UiText = ResourceString(R.string.common_error_change, null),
    val value: String = "",
    val maxLength: Int = 10,
    val prefillValue: String? = null,
    val errorMessage: UiText? = null
)
