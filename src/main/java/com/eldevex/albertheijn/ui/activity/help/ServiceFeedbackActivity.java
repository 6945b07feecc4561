/*
 * Collects free-text feedback and a reply email, and sends them through FeedbackManager. A text
 * watcher enables the send button while the text is non-empty. Sending trims the text, checks the
 * address, and either sends at once or after the user accepts a warning. After sending,
 * feedbackSent is set and a thank-you dialog is shown; its OK clears the flag and finishes. The
 * flag is saved across recreation, so the dialog reappears instead of the form. Field taps, back
 * keys and setup all call redrawScrollView, which forces the scroll view to lay out again.
 */
package com.eldevex.albertheijn.ui.activity.help;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.inject.Inject;
import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.data.manager.FeedbackManager;
import com.eldevex.albertheijn.data.manager.MemberManager;
import com.eldevex.albertheijn.ui.activity.AbstractBaseActivity;
import com.eldevex.albertheijn.util.Log;
import com.eldevex.albertheijn.util.PostponableASyncTask;
import com.eldevex.albertheijn.util.ValidationUtils;

import roboguice.inject.InjectView;

public class ServiceFeedbackActivity extends AbstractBaseActivity {
    /**
     * Bundle keys written in onSaveInstanceState and read back in onCreate.
     */
    private static final String DIALOG_MESSAGE = "dialog_message";

    private static final String FEEDBACK_SENT = "feedback_sent";

    @InjectView(R.id.action_bar_title)
    private TextView actionBarTitle;

    @InjectView(R.id.feedback_header)
    private final TextView feedbackHeader = null;

    @InjectView(R.id.feedback_send_button)
    private Button sendFeedbackButton;
    @InjectView(R.id.feedback_input)
    private EditText feedbackEdit;
    @InjectView(R.id.feedback_email)
    private EditText feedbackEmail;

    @Inject
    private FeedbackManager feedbackManager;

    @Inject
    private MemberManager memberManager;

    // The resource in R value of the dialog to be shown.
    private int dialogRes = 0;
    /**
     * True from handing feedback to feedbackManager until the thank-you dialog is confirmed; while
     * true, init shows that dialog again after a recreation such as a rotation.
     */
    private boolean feedbackSent = false;
    /**
     * Held so onDestroy can dismiss it; a recreated activity builds a new one from feedbackSent.
     */
    private AlertDialog feedbackSentDialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A null bundle means a fresh start, so both fields keep their defaults of false and 0.
        if (savedInstanceState != null) {
            feedbackSent = savedInstanceState.getBoolean(FEEDBACK_SENT);
            dialogRes = savedInstanceState.getInt(DIALOG_MESSAGE);
        }

        // Restore must happen before init, since init reads feedbackSent to decide whether to show
        // the dialog.
        init();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(FEEDBACK_SENT, feedbackSent);
        outState.putInt(DIALOG_MESSAGE, dialogRes);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Dismissed so the dialog's window does not outlive the destroyed activity; only the flag
        // carries over to a recreated one.
        if (feedbackSentDialog != null) {
            feedbackSentDialog.dismiss();
            feedbackSentDialog = null;
        }
        super.onDestroy();
    }

    private void init() {
        setContentView(R.layout.service_feedback);

        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/hamburg.ttf");

        actionBarTitle.setTypeface(tf);

        actionBarTitle.setText(getResources().getString(R.string.help));

        feedbackHeader.setText(R.string.service_feedback_header_text);

        // Check if we should show dialog
        if (feedbackSent) {
            showFeedbackSentDialog();
        }

        // Prefill email when no anonymous member
        if (memberManager.hasActiveMember() && memberManager.getActiveMember().isSignedIn()) {
            // Prefilled only for a signed-in active member; otherwise the field stays empty for
            // the user to fill.
            feedbackEmail.setText(memberManager.getActiveMember().getEmailAddress());
        }

        // When text is entered, enable send feedback button based on this text.
        feedbackEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // The untrimmed length is tested, so whitespace-only input enables the button. For
                // example, "  " enables it, but the click handler trims it to "" and sends
                // nothing.
                if (feedbackEdit.getText().toString().length() > 0) {
                    if (!sendFeedbackButton.isEnabled()) {
                        enableFeedbackButton();
                    }
                } else {
                    disableFeedbackButton();
                }
            }
        });

        sendFeedbackButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Trimmed text is what gets sent; empty text after trimming makes the click do
                // nothing.
                String feedbackText = feedbackEdit.getText().toString().trim();
                Log.d("Sending feedback text: " + feedbackText);

                if (feedbackText.length() > 0) {
                    sendFeedback(feedbackText);
                }
            }
        });

        feedbackEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning false lets the back key keep its normal effect; the redraw just runs
                // alongside it.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    redrawScrollView();
                }
                return false;
            }
        });
        feedbackEmail.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    redrawScrollView();
                }
                return false;
            }
        });
        feedbackEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a field shows the soft keyboard for it and then redraws with that field
                // refocused.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(v, 5);
                redrawScrollView(v);
            }
        });
        feedbackEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(v, 5);
                redrawScrollView(v);
            }
        });
        feedbackEmail.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the finger-up step triggers a redraw; returning false leaves the touch to
                // the EditText, so it still takes focus and places the cursor.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    redrawScrollView(v);
                }
                return false;
            }
        });
        feedbackEdit.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    redrawScrollView(v);
                }
                return false;
            }
        });

        // One redraw at the end of setup, with no view to refocus.
        redrawScrollView();
    }

    /**
     * Send feedback
     * 
     * @param feedbackText
     */
    private void sendFeedback(final String feedbackText) {
        // A null Editable gives a null address, which is passed to the validator unchanged.
        final String address = feedbackEmail.getText() != null ? feedbackEmail.getText().toString() : null;

        // A failing address does not block sending: OK sends with the address as typed, even
        // empty, and No drops the attempt and keeps the text.
        if (!ValidationUtils.isEmailAddress(address)) {
            new AlertDialog.Builder(this)
                    .setTitle(getResources().getString(R.string.suggestion_dialog_no_email_title))
                    .setMessage(getResources().getString(R.string.suggestion_dialog_no_email))
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            feedbackManager.sendFeedback(address, feedbackText);
                            feedbackSent = true;
                            showFeedbackSentDialog();
                        }
                    })
                    .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).show();
        } else {
            // A valid address sends at once, with the same flag and dialog steps as the warning's
            // OK path.
            feedbackManager.sendFeedback(address, feedbackText);
            feedbackSent = true;
            showFeedbackSentDialog();
        }
    }

    /**
     * 
     * Show dialog after text is sent
     * 
     */
    private void showFeedbackSentDialog() {
        // OK clears feedbackSent before finishing, so state saved afterwards will not reopen the
        // dialog.
        feedbackSentDialog = new AlertDialog.Builder(this)

                .setTitle(getResources().getString(R.string.service_feedback_dialog_title))
                .setMessage(getResources().getString(R.string.service_feedback_dialog_message))
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        feedbackSent = false;
                        closeActivity();
                    }
                }).show();
    }


    private void redrawScrollView() {
        redrawScrollView(null);
    }

    /**
     * Runs a PostponableASyncTask built with 500 whose background step does nothing, so the work
     * is all in taskComplete. There, scroll_view is set GONE then VISIBLE to force a new layout
     * pass, and focusView, when given, gets focus back.
     */
    private void redrawScrollView(final View focusView) {
        (new PostponableASyncTask<Void>(500) {
            @Override
            public Void doInBackground() {
                return null;
            }

            @Override
            public void taskComplete(Void result) {
                View scrollView = findViewById(R.id.scroll_view);
                // Force the layout to be redrawn
                scrollView.setVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);
                if (focusView != null) {
                    focusView.requestFocus();
                }
            }
        }).execute();
    }

    private void closeActivity() {
        finish();
    }

    /**
     * Called only from the text watcher, which keeps the button state in step with the feedback
     * text.
     */
    private void enableFeedbackButton() {
        sendFeedbackButton.setEnabled(true);
    }

    private void disableFeedbackButton() {
        sendFeedbackButton.setEnabled(false);
    }

    /**
     * @see com.eldevex.albertheijn.ui.activity.AbstractBaseActivity#googleAnalyticsName()
     */
    @Override
    protected String googleAnalyticsName() {
        return "service_feedback";
    }

}
