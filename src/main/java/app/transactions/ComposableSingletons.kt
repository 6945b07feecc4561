package app.transactions

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.eldevex.albertheijn.R

internal object ComposableSingletons {
    /**
     * Holds the icon content as one shared lambda, so every call site reuses the same instance.
     */
    val singletonLambda: @Composable () -> Unit = {
        Icon(
            imageVector = v0.b_2.a(),
            contentDescription = stringResource(R.string.support_prefill_finance_transactions)
        )
    }
}
