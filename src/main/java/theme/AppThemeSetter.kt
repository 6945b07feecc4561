/*
 * Switches the activity to AppTheme; call it before setting the content view.
 */
package theme

import android.app.Activity
import com.eldevex.albertheijn.R

fun Activity.setAppTheme() = setTheme(R.style.AppTheme)
