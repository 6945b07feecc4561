/*
 * Base for parcelable bottom sheet settings: theme, title and description resources.
 */
package bottomsheet

import android.os.Parcelable
import androidx.annotation.StyleRes

sealed class BottomSheetConfig(
    @StyleRes
    open val layoutTheme: Int,
    open val titleRes: Int,
    open val descriptionRes: Int,
) : Parcelable
