package listheader

import androidx.annotation.StringRes

/** A section header of a list, showing the title string. */
data class HeaderItem(@StringRes val titleRes: Int)
