// Stands in for a class of the programmatic-access-library internals (not on Maven Central) that
// BaseApplication constructs as one of the application component's modules. The design files read
// the same name's `a()` as the theme's padding token: the spacings that the nearest theme provides.
package com.google.android.gms.internal.pal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.unit.Dp
import app.ui.theme3.ThemeLocals

class C7_2 {

    companion object {
        @JvmStatic
        @Composable
        @ReadOnlyComposable
        fun a(): Dp = ThemeLocals.spacings.current.padding
    }
}
