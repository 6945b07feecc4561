package navargs

import android.os.Parcelable

/** The card a card details screen shows, handed over in its arguments. */
interface CardArgs : Parcelable
