package f

import androidx.activity.result.contract.ActivityResultContracts

/** Starts an activity for its result (the activity result API's contract under the name its callers use). */
typealias StartActivityForResultContract = ActivityResultContracts.StartActivityForResult
