package validation

import android.content.Context

/**
 * The validation message a form text field shows for this input after the user has typed it: a
 * field whose message clears on typing ([useInputChangeEffect]) shows none once the input is not
 * blank, otherwise the field's [validationMessage]; a blank input keeps the message. An empty
 * string means no message (as the fields report a valid answer upward). The message comes
 * resolved; [context] resolves nothing here.
 */
@Suppress("UNUSED_PARAMETER")
fun String.normalizedInput(context: Context, validationMessage: String?, useInputChangeEffect: Boolean): String =
    if (useInputChangeEffect && isNotBlank()) "" else validationMessage.orEmpty()
