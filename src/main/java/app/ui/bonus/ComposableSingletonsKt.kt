/*
 * Supplies a composable title lambda that shows the legal screen title, marked as a heading for
 * accessibility.
 */
package app.ui.bonus

import com.eldevex.albertheijn.R

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics

/**
 * Stored as a top-level value so callers share one lambda instance.
 */
val titleLambda: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.legal_screen_title),
        modifier = Modifier.semantics { heading() }
    )
}
