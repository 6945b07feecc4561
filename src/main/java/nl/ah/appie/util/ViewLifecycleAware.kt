/*
 * Hands fragment property delegates built from an initializer to bindingViewLifecycleAware.
 */
package nl.ah.appie.util

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty

fun <T> Fragment.viewLifecycleAware(initializer: () -> T): ReadOnlyProperty<Fragment, T> =
    bindingViewLifecycleAware(initializer)
