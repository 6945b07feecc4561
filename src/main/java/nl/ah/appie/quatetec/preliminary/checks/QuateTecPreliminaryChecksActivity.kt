package nl.ah.appie.quatetec.preliminary.checks

import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.viewModels
import app.quatetec.preliminary.HiltChecksActivity
import app.quatetec.preliminary.PreliminaryChecksViewModel
import app.quatetec.preliminary.ResultHandler
import com.eldevex.albertheijn.R

/**
 * The points card's checks, started for a result before its screen: the view model checks the member; passed, the
 * start intent goes back to the caller, else the member error fixer shows in the content frame.
 */
class QuateTecPreliminaryChecksActivity : HiltChecksActivity() {

    val viewModel = viewModels<PreliminaryChecksViewModel>()

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(FrameLayout(this).apply { id = R.id.content })
        viewModel.value.result.observe(this, ResultHandler(this))
    }
}
