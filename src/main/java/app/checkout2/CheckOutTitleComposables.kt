package app.checkout2

import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource

object CheckOutTitleComposables {
    val titleComposable: androidx.compose.runtime.internal.ComposableLambdaImpl = androidx.compose.runtime.internal.ComposableLambdaImpl(303168599, CheckOutTitleLambda, false)

    object CheckOutTitleLambda : Function2<androidx.compose.runtime.Composer, Int, Unit> {
        override fun invoke(value1: androidx.compose.runtime.Composer, value2: Int) {
            // The title text comes from string resource 2131952270, so it follows the device
            // locale.
            if ((value2 and 3) != 2 || !value1.i()) {
                Text(
                    stringResource(2131952270, value1), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, value1, 0, 0, 131070
                )
            } else {
                value1.H()
            }
        }
    }
}
