package app.bundle2

import android.os.Bundle

/**
 * The bundle's value under [key] as [clazz] on every release (ParcelableCompat's typed read); nothing where the key is
 * missing or holds another class.
 */
fun <T> Bundle.getParcelableCompat(key: String, clazz: Class<T>): T? = ParcelableCompat.getParcelable(this, key, clazz)
