package navigation

import android.os.Parcelable

/** A destination of the cooking tab, handed to its home screen in the arguments. */
interface CookingTabDestination : Parcelable
