package customerservice.webview

import A0.k6_2
import A0.t2_2
import C0.k_2
import K0.a_2
import p1.f_2
import v0.b_2

internal object ComposableLambdas {
    @JvmField
    val TextPreviewContent: a_2 = a_2(-183398814, TextPreviewLambda, false)

    @JvmField
    val IconPreviewContent: a_2 = a_2(400726465, IconPreviewLambda, false)

    private object TextPreviewLambda : (k_2, Int) -> Unit {
        override fun invoke(composer: k_2, changed: Int) {
            // Skips the content when nothing changed and the composer allows skipping.
            if ((changed and 3) == 2 && composer.i()) {
                composer.H()
            } else {
                k6_2.b(
                    f_2.c(2131952404, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 0, 0, 131070,
                )
            }
        }
    }

    private object IconPreviewLambda : (k_2, Int) -> Unit {
        override fun invoke(composer: k_2, changed: Int) {
            // Skips the content when nothing changed and the composer allows skipping.
            if ((changed and 3) == 2 && composer.i()) {
                composer.H()
            } else {
                t2_2.b(
                    b_2.a(),
                    f_2.c(2131953361, composer),
                    null,
                    0L,
                    composer,
                    0,
                    12,
                )
            }
        }
    }
}
