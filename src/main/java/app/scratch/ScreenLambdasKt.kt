package app.scratch

import C0.k_2
import app.settings.SnackbarData
import app.settings.SnackbarHost

object ScreenLambdas {
    @JvmField
    val snackbarContent: K0.a_2 = K0.a_2(390364709, SnackbarContent, false)

    @JvmField
    val emptyContent: K0.a_2 = K0.a_2(-1763904232, EmptyContent, false)

    object SnackbarContent : Uh.n_2 {
        override fun l(o: Any?, o1: Any?, o2: Any?): Any? {
            val snackbarData = o as SnackbarData
            val composer = o1 as k_2
            var changed = (o2 as Number).toInt()
            // Only when the caller gave no change information is the snackbar data compared.
            if ((changed and 6) == 0) {
                changed = changed or if (composer.M(snackbarData)) 4 else 2
            }
            if ((changed and 0x13) == 18 && composer.i()) {
                composer.H()
            } else {
                // Shifting by three moves the data's change bits into the second parameter slot of
                // Snackbar.
                SnackbarHost.Snackbar(null, snackbarData, null, composer, changed shl 3 and 0x70, 5)
            }
            return Unit
        }
    }

    object EmptyContent : (Any?, Any?) -> Any? {
        override fun invoke(o: Any?, o1: Any?): Any? {
            val composer = o as k_2
            // This content draws nothing; it only lets the composer skip when nothing changed.
            if (((o1 as Number).toInt() and 3) == 2 && composer.i()) {
                composer.H()
            }
            return Unit
        }
    }
}
