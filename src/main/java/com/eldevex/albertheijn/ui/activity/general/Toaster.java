/*
 * Shows a short, centered toast with two lines of text from the toast_two_lines layout on behalf
 * of one activity. A single Toast instance is created lazily and reused, and it is cancelled
 * before each new message so the previous message does not linger.
 */
package com.eldevex.albertheijn.ui.activity.general;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.eldevex.albertheijn.R;

public class Toaster {
    
    private Activity parent;
    /**
     * This is created on the first showToast call and reused afterwards, which lets closeToast
     * cancel whatever was shown last.
     */
    private Toast toast;
    
    public Toaster(Activity parent) {
        this.parent = parent;
    }

    /**
     * Shows a short, centered toast with the specified two lines of text.
     */

    public void showToast(final String bottomLine, final String topLine)
    {
        try {
            if (toast == null) {
                // The application context is used for the Toast, while the views are inflated with
                // the activity's own inflater.
                toast = new Toast(this.parent.getApplicationContext());
                toast.setGravity(Gravity.CENTER,0, 0);
                toast.setDuration(Toast.LENGTH_SHORT);
            }

            // Cancelling first hides a toast that is still showing before the new content goes
            // into the same instance.
            toast.cancel();

            LayoutInflater inflater = this.parent.getLayoutInflater();
            // A fresh layout is inflated for each call, so each toast gets its own view with the
            // new text.
            View layout = inflater.inflate(R.layout.toast_two_lines, null);
            TextView toastTopLine = (TextView) layout.findViewById(R.id.toast_top_line);
            TextView toastBottomLine = (TextView) layout.findViewById(R.id.toast_bottom_line);
            toastTopLine.setText(topLine);
            // Note the argument order: the first argument goes to the bottom line and the second
            // to the top line.
            toastBottomLine.setText(bottomLine);

            toast.setView(layout);
            toast.show();

        } catch (Exception e)
        {
            // Any failure is only printed, so showing a toast never throws to the caller.
            e.printStackTrace();
        }
    }
    
    public void closeToast() {
        if (toast != null) {
            toast.cancel();
        }
    }

}
