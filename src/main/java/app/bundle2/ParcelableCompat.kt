package app.bundle2

import android.os.Bundle
import androidx.core.os.BundleCompat

/**
 * Reads a typed value from a bundle on every release: the type-checked getters where the platform
 * has them, else the untyped ones, dropping a value of another class. A missing bundle reads as
 * nothing.
 */
object ParcelableCompat {

    fun <T> getParcelable(bundle: Bundle?, key: String, clazz: Class<T>): T? =
        bundle?.let { BundleCompat.getParcelable(it, key, clazz) }

    fun <T> get(bundle: Bundle?, key: String, clazz: Class<T>): T? = getParcelable(bundle, key, clazz)
}
