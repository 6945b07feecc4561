package optin

import android.content.Context
import com.eldevex.albertheijn.R
import description.OptInDescription

/** The football passion opt-in's description, from the app's texts. */
class OptInRepository(private val context: Context) {
    fun getOptInDescription(): OptInDescription = OptInDescription(
        context.getString(R.string.football_passion_opt_in_title),
        context.getString(R.string.football_passion_opt_in_body),
    )
}
