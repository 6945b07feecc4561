package colors

import android.content.Context
import android.content.res.ColorStateList
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** The colour state list of [id] in this context's theme. */
fun Context.colorStateListCompat(@ColorRes id: Int): ColorStateList? = ContextCompat.getColorStateList(this, id)
