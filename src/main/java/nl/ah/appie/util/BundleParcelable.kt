package nl.ah.appie.util

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat

/** The Parcelable of type [T] under [key]; it must be there. */
inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T =
    requireNotNull(BundleCompat.getParcelable(this, key, T::class.java)) { "No ${T::class.java.simpleName} under $key" }
