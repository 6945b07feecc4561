package actionbutton

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import com.eldevex.albertheijn.R
import nl.ah.appie.belbetor.appie.BelbetorActivity

/** The self-scan action button's label; the view's own click listeners act on it. */
fun ActionButtonContent(kind: Int, view: ComposeView, activity: BelbetorActivity): @Composable () -> Unit = {
    Text(stringResource(R.string.belbetor_tab_my_list))
}
