package app.ui.button

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import kotlin.jvm.functions.Function3
object ButtonContentLambda : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, i: Int) {
        // When the changed bits show nothing changed and the composer may skip, the body is not
        // run again.
        if (!((i and 17) == 16 && composer.skipping)) {
            // The label comes from a string resource, so it follows the current locale.
            Text(stringResource(R.string.action_btn_text));
        } else {
            composer.skipToGroupEnd()
        }
    }
}
