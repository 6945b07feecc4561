package description

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The football passion opt-in's text: its title and body. */
@Parcelize
data class OptInDescription(val title: String, val body: String) : Parcelable
