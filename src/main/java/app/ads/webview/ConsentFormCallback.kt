/*
 * Bridges two kinds of callback in one class. The network-call methods a and c route a failure or
 * a response to two function values. Method b takes a loaded consent form and shows it full screen
 * in a dialog. The constructor values are untyped, and each method casts them to the type its own
 * path expects. In b, the form's flag is checked first; then the form view task is queued,
 * lifecycle callbacks and the activity are recorded, and only then is the dialog shown and the
 * presentation event sent.
 */
package app.ads.webview

import Ka.B_2
import Ka.b0_2
import Ka.n_2
import Ka.q_2
import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import com.google.android.gms.internal.consent_sdk.zzg
import com.google.gson.JsonSyntaxException
import network.requestMethod
import network.requestUrl
import nl.ah.appie.dto.belbetor.Trip
import okhttp3.ResponseBody

/**
 * Build with an Activity and a dismissed listener for b, or with a success and a failure function
 * for a and c; any other pairing fails with ClassCastException at the cast.
 */
class ConsentFormCallback(
    val target: Any,
    val listener: Any
) : Ub.f_2, EQ.f_2 {
    @Suppress("UNCHECKED_CAST")
    override fun a(call: retrofit2.Call, t: Throwable) {
        (listener as Function1<Any?, Any?>).invoke(t)
    }

    override fun b(consentForm: Ub.a_2) {
        val safeConsentForm = consentForm as q_2
        b0_2.a()
        // Only the first call moves the flag from false to true and goes on; every later call on
        // the same form takes the error branch, so a form is shown at most once.
        val compareAndSet = safeConsentForm.h.compareAndSet(false, true)
        val dismissedListener = listener as Ub.a_2.a_3
        if (!compareAndSet) {
            // When l is set the error says the form is still loading; otherwise it says show was
            // already called. Both use code 3.
            val error = if (safeConsentForm.l) {
                zzg(
                    3,
                    "Privacy options form is being loading. Please try again later."
                )
            } else {
                zzg(
                    3,
                    "ConsentForm#show can only be invoked once."
                )
            }
            dismissedListener.a(error.a())
        } else {
            val formView = safeConsentForm.g
            val viewListener = formView.b
            val attachTask = B_2(viewListener)
            // Posted rather than called, so the task runs later from that queue, not inline here.
            formView.a.post(attachTask)

            val activity = target as Activity
            val lifecycleListener = n_2(safeConsentForm, activity)
            safeConsentForm.a.registerActivityLifecycleCallbacks(lifecycleListener)
            safeConsentForm.k.set(lifecycleListener)
            safeConsentForm.b.a = activity

            val dialog = Dialog(
                activity,
                android.R.style.Theme_Translucent_NoTitleBar
            )
            val view = safeConsentForm.g
            dialog.setContentView(view)
            // Not cancelable, so back press and outside taps do not close the dialog.
            dialog.setCancelable(false)

            val window = dialog.getWindow()
            if (window == null) {
                val error = zzg(
                    3,
                    "Activity with null windows is passed in."
                )
                // With no window the error goes to the listener, and the dialog is never shown or
                // stored in f.
                dismissedListener.a(error.a())
            } else {
                // Set layout and transparent background.
                window.setLayout(-1, -1)
                window.setBackgroundDrawable(ColorDrawable(0))
                // Flag and mask are the same value, so only that bit is set and all other window
                // flags keep their state.
                window.setFlags(16777216, 16777216)

                // The listener is stored before show, so it is in place while the dialog is
                // visible.
                safeConsentForm.j.set(
                    dismissedListener
                )
                dialog.show()
                safeConsentForm.f = dialog
                safeConsentForm.g.a(
                    "UMP_messagePresented",
                    ""
                )
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun c(call: retrofit2.Call, response: retrofit2.Response) {
        // A successful response with a body goes to onSuccess, and so does an error response whose
        // body parses into Trip. Null bodies, empty error bodies and unparseable error JSON are
        // logged and go to onFailure. For example, a null error body yields a message ending in
        // null.
        val isSuccessful = response.a.c()
        val onSuccess = this.target as Function1<Any?, Any?>
        val onFailure = this.listener as Function1<Any?, Any?>

        if (isSuccessful) {
            val body = response.b
            if (body != null) {
                onSuccess.invoke(body)
            } else {
                val message = "Missing response body"
                HQ.a_2.a
                    .n("Request (" + requestMethod(response) + " " + requestUrl(response) + ") failed: $message")
                onFailure.invoke(NullPointerException(message))
            }
        } else {
            val errorResponseBody: ResponseBody? = response.c
            val errorJsonString = errorResponseBody?.e()
            if (errorJsonString != null && !errorJsonString.isEmpty()) {
                try {
                    val errorBody = id.k_2()
                        .a().d(Trip::class.java, errorJsonString)
                    onSuccess.invoke(errorBody!!)
                } catch (e: JsonSyntaxException) {
                    val errorMessage = "Could not parse error response body: $errorJsonString"
                    HQ.a_2.a
                        .n("Request (" + requestMethod(response) + " " + requestUrl(response) + ") failed: $errorMessage")
                    onFailure.invoke(e)
                }
            } else {
                val message = "Missing error response body: $errorJsonString"
                HQ.a_2.a
                    .n("Request (" + requestMethod(response) + " " + requestUrl(response) + ") failed: $message")
                onFailure.invoke(NullPointerException(message))
            }
        }
    }
}
