/*
 * Holds one shared composable lambda that draws a filled Close icon, with its accessibility text
 * taken from a string resource.
 */
package app.transactions

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.eldevex.albertheijn.R

internal object ComposableSingletons {
    val singletonLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = stringResource(R.string.support_prefill_finance_transactions)
        )
    }
}
