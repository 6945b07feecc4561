package app.banner

import androidx.compose.material3.Text

class BannerFakeButtonContent(val text: String) : kotlin.jvm.functions.Function3 {
    override fun l(o: Any?, o1: Any?, o2: Any?): Any {
        val composer = o1 as androidx.compose.runtime.Composer
        val changed = (o2 as Number).toInt()
        // Bits 0x11 carry the changed flags; value 16 means nothing changed, so when the composer
        // may skip, the text call is left out.
        if ((changed and 0x11) == 16 && composer.i()) {
            composer.H()
        } else {
            Text(this.text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer, 0, 3072, 122878)
        }
        return Unit
    }
}
