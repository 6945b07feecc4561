/*
 * Decides which error resource an upload field should show, based on its required flag, its upload
 * error and a file count that is read from state on each call.
 */
package app.composeui;

import androidx.compose.runtime.MutableIntState;

import ixnobex.ZalbeBexFormUploadViewData;

import kotlin.jvm.functions.Function0;

public final class VisibilityLambda implements Function0 {
    public final ZalbeBexFormUploadViewData viewData;
    public final Integer errorRes;
    public final MutableIntState countState;

    public VisibilityLambda(ZalbeBexFormUploadViewData viewData, Integer errorRes, MutableIntState countState) {
        this.viewData = viewData;
        this.errorRes = errorRes;
        this.countState = countState;
    }

    // Yields the error only for a required field that is empty or has an upload error.
    @Override
    public final Object invoke() {
        ZalbeBexFormUploadViewData viewData = this.viewData;
        // Example: a required field with count 2 and no upload error gives null. A required field
        // with count 0 gives errorRes, which may itself be null. A field that is not required
        // always gives null.
        return viewData.isRequired() && (countState.getIntValue() == 0 || viewData.getFileUploadError() != null) ? errorRes : null;
    }
}
