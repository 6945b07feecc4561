package pushprompt

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

/** The opt-in prompt's image (0 for none), texts and the position of its positive button (1: first). */
@Parcelize
data class PushNotificationDialogParams(
    @DrawableRes val imageRes: Int,
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int,
    @StringRes val positiveButtonRes: Int,
    @StringRes val negativeButtonRes: Int,
    val positiveButtonPosition: Int,
) : Parcelable
