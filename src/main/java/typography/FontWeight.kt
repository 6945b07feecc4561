package typography

import android.content.Context
import android.graphics.Typeface

/**
 * The weights the app's views draw text in. The app's own font files are not here, so a weight
 * resolves to the default family at the nearest weight the platform offers.
 */
enum class FontWeight(val weight: Int) {
    EXTRA_BOLD(800);

    fun toTypeface(context: Context): Typeface =
        Typeface.create(Typeface.DEFAULT, weight, false)
}
