/*
 * On first access to the object, registers a TodayLocalEntry with LocalRegistry, then creates a
 * static composition local whose default value comes from TodayProvider.
 */
package app.design.utils

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

import registry.LocalRegistry

object TodayLocalHolder {
    val local: ProvidableCompositionLocal<Boolean>

    init {
        LocalRegistry.register(TodayLocalEntry())
        local = staticCompositionLocalOf(TodayProvider())
    }
}
