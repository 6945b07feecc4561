package belbetor

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelProvider
import com.eldevex.albertheijn.R
import nl.ah.appie.belbetor.appie.BelbetorActivity

/** The self-scan toolbar's header: how many products are scanned. */
fun BelbetorHeaderContent(activity: BelbetorActivity, kind: Int): @Composable () -> Unit = {
    val viewModel = ViewModelProvider(activity)[BelbetorViewModel::class.java]
    val count = viewModel.scannedCount.observeAsState(0).value
    Text(stringResource(R.string.belbetor_page_scanned_count, count))
}
