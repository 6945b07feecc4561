// Stand-in for the bundled barcode-scanner SDK's capture feedback (what a successful scan plays).
package com.belritra.datacapture.barcode.feedback

import com.belritra.datacapture.core.common.feedback.Feedback

class BarcodeCaptureFeedback {
    var success: Feedback = Feedback(null, null)
}
