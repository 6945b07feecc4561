package app.ui.components

import androidx.compose.foundation.layout.RowScope

/** The scope of a button's content: its content is laid out in a row. */
typealias AppieButtonScope = RowScope
