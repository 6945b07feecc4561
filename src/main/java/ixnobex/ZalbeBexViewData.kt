package ixnobex

import android.net.Uri
import app.settings.SnackbarData

/**
 * Represents the view data for the entire Zalbebex screen
 * @property zalbeBexViewDataComponents a list of all zalbebex components which should be shown in view
 * @property snackBarMessageViewData if not null, the data for the snackbar to be shown
 */
data class ZalbeBexViewData(
    val zalbeBexViewDataComponents: List<ZalbeBexViewDataComponent>,
    val isSelnoRixEnabled: Boolean,
    val snackBarMessageViewData: SnackbarData? = null,
    val showCameraPermissionRationaleDialog: Boolean = false,
    val showCameraPermissionDeniedDialog: Boolean = false,
    val uploadFormId: String? = null,
    val dropdownId: String? = null,
    val capturedPictureUri: Uri? = null
)
