package ui.theme

import D1.f_2
import androidx.compose.ui.text.TextStyle
internal object DefaultTextStyles {

    // Copy of the library's default style with only the f_2 argument set.
    val DEFAULT_TEXT_STYLE: TextStyle =
        TextStyle.a(TextStyle.d, 0L, 0L, null, null, 0L, null, null, 0, 0L, null, f_2(f_2.a_2.a, 0), 15728639)

}
