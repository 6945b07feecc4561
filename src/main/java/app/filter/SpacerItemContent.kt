/*
 * Lazy-list item content that passes the theme's divider colour and a top padding in dp to I1_2.b,
 * or skips when the composer allows it.
 */
package app.filter

import A0.I1_2
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.android.gms.internal.pal.C7_2
import app.ui.theme3.ThemeLocals

data object SpacerItemContent : Function3<LazyItemScope, Composer, Int, Unit> {

    @OptIn(InternalComposeApi::class)
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // It skips only when (changed and 17) equals 16 and the composer may skip: changed = 16
        // can skip, while changed = 17 always draws.
        if (changed and 17 != 16 || !composer.skipping) {
            I1_2.b(
                0.0f, 0, 2,
                composer.consume(ThemeLocals.colors).divider(),
                composer,
                Modifier.padding(top = C7_2.a(composer).dp)
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
