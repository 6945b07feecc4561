/*
 * Logs a success message when the review flow launch task completes. It also supplies
 * Values.current() as a string and unwraps a Holder's value, casting its input, so non-Holder
 * input throws.
 */
package review

import com.batch.android.core.Suppliers
import com.batch.android.core.Values
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import functions.Transform
import logging.Logger
import model.Holder

class ReviewLaunchCallback : OnCompleteListener<Void>, Suppliers.StringSupplier, Transform {
    override fun apply(o: Any?): Any? {
        return (o as Holder).value
    }

    override fun get(): String {
        return Values.current()
    }

    override fun onComplete(p0: Task<Void>) {
        Logger.info("Successfully launched in app review flow")
    }
}
