/*
 * Builds the help menu screen: four rows (what's new, FAQ, feedback, call) share one row layout,
 * and each row gets its title through the setText helpers. Each row opens something different.
 * What's new is started for a result. FAQ and feedback open their own activities. Call asks for
 * confirmation in a dialog before opening the dialer. When What's New returns, onActivityResult
 * starts MainActivity.
 */
package com.eldevex.albertheijn.ui.activity.help;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.ui.activity.AbstractBaseActivity;
import com.eldevex.albertheijn.ui.activity.MainActivity;
import com.eldevex.albertheijn.ui.activity.general.WhatsNewActivity;
import com.eldevex.albertheijn.util.Log;

import roboguice.inject.InjectResource;
import roboguice.inject.InjectView;

public class HelpActivity extends AbstractBaseActivity {

    /**
     * Request code for the WhatsNewActivity launch, checked in onActivityResult.
     */
    private final int WHATSNEW_ACTIVITY_RESULT = 1;

    @InjectView(R.id.action_bar_title)
    private TextView actionBarTitle;
    @InjectResource(R.string.help)
    private String title;

    @InjectView(R.id.whatsnew)
    private View whatsNew;
    @InjectView(R.id.faq)
    private View faq;
    @InjectView(R.id.feedback)
    private View feedback;
    @InjectView(R.id.call_cs)
    private View callCs;

    /**
     * @see com.eldevex.albertheijn.ui.activity.AbstractBaseActivity#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        // Must come first: the @InjectView fields are filled from this layout, so they are used
        // only after this call.
        setContentView(R.layout.help);

        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/hamburg.ttf");

        actionBarTitle.setTypeface(tf);
        actionBarTitle.setText(title);

        // -1 passes no description, so each row's description view keeps what its layout gives it.
        setText(whatsNew, R.string.service_row_title_whatsnew, -1);
        setText(faq, R.string.service_row_title_faq, -1);
        setText(feedback, R.string.service_row_title_feedback, -1);
        setText(callCs, R.string.service_row_title_call, -1);

        // Hide the right image
        callCs.findViewById(R.id.ImageView01).setVisibility(View.INVISIBLE);

        //
        // set listeners
        //
        
        callCs.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Only the positive button builds the dial intent; there is no negative button, so
                // the dialog is left with back.
                new AlertDialog.Builder(HelpActivity.this)
                        .setMessage(getResources().getString(R.string.service_dialog_call_text))
                        .setPositiveButton(R.string.call, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int i) {
                                try {
                                        // ACTION_DIAL opens the dialer with the number filled in
                                        // instead of placing the call. A device without a dialer
                                        // raises ActivityNotFoundException, which is logged; any
                                        // other failure has its stack trace printed.
                                        Intent call = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:08000000000"));
                                        startActivity(call);
                                } catch (ActivityNotFoundException e) {
                                    Log.e("Activity not found: " + e.getMessage());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }).show();
            }
        });

        whatsNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Started for a result so that its return, however it ends, reaches
                // onActivityResult.
                startActivityForResult(new Intent(getBaseContext(), WhatsNewActivity.class), WHATSNEW_ACTIVITY_RESULT);
            }
        });

        faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getBaseContext(), ServiceFAQActivity.class));
            }
        });

        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getBaseContext(), ServiceFeedbackActivity.class));
            }
        });

    }

    /**
     * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, not resultCode. Leaving What's New by its close button
        // or by back therefore both start MainActivity on top of this screen.
        if (requestCode == WHATSNEW_ACTIVITY_RESULT) {
            startActivity(new Intent(getBaseContext(), MainActivity.class));
        }
    }

    /**
     * set text in specified layout
     * 
     * @param group
     *            view which contains text to be set
     * @param titleValue
     *            id of title string resource or -1
     * @param descriptionValue
     *            id of description string resource or -1
     */
    private void setText(View group, int titleValue, int descriptionValue) {
        // -1 maps to null, which the overload below treats as "leave this field unchanged"; any
        // other value must be a valid string resource id.
        String title = titleValue != -1 ? getResources().getString(titleValue) : null;
        String description = descriptionValue != -1 ? getResources().getString(descriptionValue) : null;
        setText(group, title, description);
    }

    /**
     * set title and description in view
     * 
     * @param group
     *            view which contains text to be set
     * @param title
     *            title string or null
     * @param description
     *            description string or null
     */
    private void setText(View group, String title, String description) {
        // Either view may be absent from the row; a missing view or a null string both skip that
        // field.
        TextView tvTitle = ((TextView) group.findViewById(R.id.title));
        TextView tvDescription = ((TextView) group.findViewById(R.id.description));

        if (tvTitle != null && title != null) {
            tvTitle.setText(title);
        }
        if (tvDescription != null && description != null) {
            tvDescription.setText(description);
        }
    }

    /**
     * @see com.eldevex.albertheijn.ui.activity.AbstractBaseActivity#googleAnalyticsName()
     */
    @Override
    protected String googleAnalyticsName() {
        return "help";
    }


}
