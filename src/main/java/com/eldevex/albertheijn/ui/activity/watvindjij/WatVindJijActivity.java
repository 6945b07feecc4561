/*
 * Shows a three-tab screen for a poll, a feedback form and a store rating link. It forwards poll,
 * header, feedback and vote requests to FeedbackManager, and the answers come back through the
 * FeedbackListener callbacks that NotificationCenter delivers. Each request raises loadingCount
 * through startLoadingIndication, and each callback lowers it through doneLoadingIndication, so
 * the progress bar and dialog stay up until the count is back to zero. initPoll builds the poll
 * list with either a selectable adapter or a results adapter. After a successful vote,
 * updatePollAfterVote swaps in the results. The feedbackSent flag is saved with the instance state
 * so the confirmation dialog can be shown again after the activity is recreated.
 */
package com.eldevex.albertheijn.ui.activity.watvindjij;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.inject.Inject;
import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.data.domain.poll.Poll;
import com.eldevex.albertheijn.data.domain.poll.PollAnswer;
import com.eldevex.albertheijn.data.manager.FeedbackManager;
import com.eldevex.albertheijn.data.manager.MemberManager;
import com.eldevex.albertheijn.listener.FeedbackListener;
import com.eldevex.albertheijn.network.ConnectionTaskAction;
import com.eldevex.albertheijn.network.result.AppieError;
import com.eldevex.albertheijn.notification.NotificationCenter;
import com.eldevex.albertheijn.ui.activity.AbstractBaseTabActivity;
import com.eldevex.albertheijn.ui.activity.general.Toaster;
import com.eldevex.albertheijn.ui.component.adapter.AbstractListAdapter;
import com.eldevex.albertheijn.ui.component.tab.AppieTab;
import com.eldevex.albertheijn.ui.component.tab.AppieTabHost;
import com.eldevex.albertheijn.util.Log;
import com.eldevex.albertheijn.util.PostponableASyncTask;

import java.util.List;

import roboguice.inject.InjectResource;
import roboguice.inject.InjectView;

/**
 * WatVindJijActivity allows user to send feedback mail to web server, send vote and view vote results.
 */
public class WatVindJijActivity extends AbstractBaseTabActivity implements AppieTabHost.OnTabChangeListener, FeedbackListener {

    /**
     * Bundle key that carries feedbackSent across recreation. onSaveInstanceState writes it and
     * onCreate reads it before init runs.
     */
    private static final String FEEDBACK_SENT = "feedback_sent";

    @Inject
    private MemberManager memberManager;

    @InjectView(R.id.action_bar_title)
    private TextView actionBarTitle;

    @InjectResource(R.string.watvindjij)
    private String title;

    @Inject
    private FeedbackManager feedbackManager;

    @InjectResource(R.string.feedback_poll_sending)
    private String pollSendingMessage;

    //tabs
    private static final String POLL_TAB_ID = "poll";
    /**
     * The three tab tags are given to newTabSpec in onCreate and compared in onTabChanged to
     * decide keyboard visibility and screen orientation.
     */
    private static final String FEEDBACK_TAB_ID = "feedback";
    private static final String RATE_TAB_ID = "rate";
    /**
     * This is the inflated root view itself, cast in onCreate. The confirmation dialog calls
     * setCurrentTab(0) on it, and index 0 is the poll tab because that tab is added first.
     */
    private AppieTabHost mTabHost;

    
    @InjectView(R.id.feedback_rate_button)
    private Button rateButton;

    @InjectView(R.id.feedback_header)
    private final TextView feedbackHeader = null;
    /**
     * Cached header text, null until a header arrives or is restored under the "info" key. init
     * asks FeedbackManager for the header only while it is null.
     */
    private String feedbackHeaderString = null;

    @InjectView(R.id.feedback_email)
    private EditText feedbackEmail;

    @InjectView(R.id.feedback_input)
    private EditText feedbackEdit;

    @InjectView(R.id.feedback_send_button)
    private Button sendFeedbackButton;

    @InjectView(R.id.action_bar_progressbar)
    private ProgressBar actionProgressBar;

    /**
     * Number of requests still waiting for a callback. For example, init raises it to 2 for the
     * poll and the header. The poll callback drops it to 1 and the bar stays visible. The header
     * callback drops it to 0 and the bar is hidden.
     */
    private int loadingCount = 0;

    //poll
    private Poll poll = null;
    private AbstractListAdapter<PollAnswer> pollAdapter = null;
    private ListView pollListView = null;
    /**
     * Set in initPoll from the active member. It chooses both the subtitle text and which of the
     * two adapters the list uses.
     */
    private boolean memberAlreadyVoted = false;

    private Toaster toaster = new Toaster(this);

    /**
     * True from the moment feedback is sent until the user presses OK or the send fails. When init
     * sees true, it shows the confirmation dialog again.
     */
    private boolean feedbackSent = false;
    /**
     * Kept so onDestroy can dismiss a dialog that is still open, which avoids a leaked window.
     */
    private AlertDialog feedbackSentDialog = null;

    /**
     * The header and footer are inflated in initPoll, and updatePollAfterVote changes them in
     * place. A vote result therefore depends on initPoll having built them first.
     */
    private View pollHeader = null;
    private View pollFooter = null;
    /**
     * Only created when startLoadingIndication gets a message while the count is zero. It is
     * dismissed when the count returns to zero.
     */
    private ProgressDialog progressDialog;

    /**
     * Runs init again, which fetches the poll again and starts another loading indication.
     */
    public void onActivityResult(int requestCode, int resultCode) {
        init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Cleared so that a new instance begins without a cached header; a restored value only
        // arrives later, in onRestoreInstanceState.
        feedbackHeaderString = null;
        View contentView = getLayoutInflater().inflate(R.layout.feedback, null);
        setContentView(contentView);
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/hamburg.ttf");
        // The injected view fields are only filled after setContentView, so the title is styled
        // after the layout is set.
        actionBarTitle.setTypeface(tf);
        actionBarTitle.setText(title);

        // Setup custom Tab-Host
        mTabHost = (AppieTabHost) contentView;
        // Casting the root works only if the feedback layout's root is an AppieTabHost; otherwise
        // a ClassCastException is thrown here.
        mTabHost.setOnTabChangedListener(this);

        AppieTab pollTabWidget = new AppieTab(this, R.string.poll, R.drawable.segmented_tab_left);
        AppieTab feedbackTabWidget = new AppieTab(this, R.string.feedback, R.drawable.segmented_tab_middle);
        AppieTab rateTabWidget = new AppieTab(this, R.string.rate, R.drawable.segmented_tab_right);

        // The order of addTab fixes the tab indexes: poll is 0, feedback is 1 and rate is 2.
        mTabHost.addTab(mTabHost.newTabSpec(POLL_TAB_ID).setIndicator(pollTabWidget).setContent(R.id.feedback_poll_id));
        mTabHost.addTab(mTabHost.newTabSpec(FEEDBACK_TAB_ID).setIndicator(feedbackTabWidget).setContent(R.id.feedback_form_id));
        mTabHost.addTab(mTabHost.newTabSpec(RATE_TAB_ID).setIndicator(rateTabWidget).setContent(R.id.feedback_rate_id));

        // Registered before init so that the callbacks for the requests init starts reach this
        // activity. onDestroy removes the registration.
        NotificationCenter.defaultCenter().registerForFeedbackNotifications(this);

        if (savedInstanceState != null) {
            // Restored before init runs, so a rotation while feedback was pending or the dialog
            // was open brings the dialog back.
            feedbackSent = savedInstanceState.getBoolean(FEEDBACK_SENT);
        }

        init();
    }

    @Override
    protected void onDestroy() {
        NotificationCenter.defaultCenter().removeObserver(this);
        if (feedbackSentDialog != null) {
            feedbackSentDialog.dismiss();
            feedbackSentDialog = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The header text shown on screen is saved under "info", and onRestoreInstanceState reads
        // it back into feedbackHeaderString.
        outState.putString("info", feedbackHeader.getText().toString());
        outState.putBoolean(FEEDBACK_SENT, feedbackSent);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);
        feedbackHeaderString = state.getString("info");
    }

    private void redrawScrollView() {
        redrawScrollView(null);
    }

    /**
     * Posts a PostponableASyncTask built with 500 whose background step does nothing. On
     * completion it hides and shows the scroll view again, which forces it to be laid out again.
     * The keyboard and back-key handlers call this so the form is laid out again after the soft
     * keyboard changes.
     */
    private void redrawScrollView(View focusView) {
        new PostponableASyncTask<Void>(500) {

            @Override
            public Void doInBackground() {
                //dummy
                return null;
            }

            @Override
            public void taskComplete(Void result) {
                View view = findViewById(R.id.scroll_view);
                view.setVisibility(View.GONE);
                view.setVisibility(View.VISIBLE);
                // Focus is given back only to the view that was tapped. The no-argument overload
                // passes null and skips this step.
                if (focusView != null) {
                    focusView.requestFocus();
                }
            }

        }.execute();
    }

    /**
     * Starts the poll request, shows the pending confirmation, wires every form listener and
     * finally requests the header if none is cached. A loading indication is started before each
     * request, and the matching callback ends it.
     */
    private void init() {
        startLoadingIndication(null);
        feedbackManager.getPoll();

        // Brings back the confirmation dialog for feedback that was sent before the activity was
        // recreated.
        if (feedbackSent) {
            showFeedbackSentDialog();
        }

        feedbackEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // The untrimmed length is checked here, so whitespace alone enables the button.
                // The click handler trims the text and then sends nothing.
                if (feedbackEdit.getText().toString().length() > 0) {
                    if (!sendFeedbackButton.isEnabled()) {
                        enableFeedbackButton();
                    }
                } else {
                    disableFeedbackButton();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });

        sendFeedbackButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String feedbackText = feedbackEdit.getText().toString().trim();
                Log.d("Sending feedback text: " + feedbackText);
                // The trimmed text must be non-empty before anything is sent. An empty message
                // starts no loading indication and leaves feedbackSent unchanged.
                if (feedbackText.length() > 0) {
                    startLoadingIndication(pollSendingMessage);
                    // The email may be passed as null when the field has no Editable. The message
                    // is the trimmed text.
                    feedbackManager.sendFeedback(feedbackEmail.getText() != null ? feedbackEmail.getText().toString() : null, feedbackText);
                    // The flag is set when the feedback is sent, before the server confirms it. It
                    // goes back to false when the user presses OK on the confirmation dialog, or
                    // when the server reports that the feedback could not be sent.
                    feedbackSent = true;
                }
            }
        });

        feedbackEdit.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // The back key is used to close the soft keyboard, so the scroll view is laid out
                // again. Returning false lets the default back handling continue.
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

        // A tap on the email field requests the soft keyboard and then lays the form out again,
        // with focus given back to this field.
        feedbackEmail.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(v, 5);
                redrawScrollView(v);
            }
        });

        feedbackEdit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(v, 5);
                redrawScrollView(v);
            }
        });

        feedbackEmail.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_UP triggers the redraw. Returning false lets the EditText still take
                // focus and place the cursor.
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

        rateButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A market: URI with this application's package id, so the store's detail page for
                // the app is opened.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.eldevex.albertheijn"));
                startActivity(intent);
            }
        });

        // A second loading indication is started for the header request, which a header callback
        // or an error callback ends.
        startLoadingIndication(null);
        if (feedbackHeaderString == null) {
            feedbackManager.getFeedbackHeader();
        }

    }

    @Override
    public void onTabChanged(String tabId) {
        Log.d("Tab changed:" + tabId);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (POLL_TAB_ID.equals(tabId) || RATE_TAB_ID.equals(tabId)) {
            Log.d("Hide soft input");
            imm.hideSoftInputFromWindow(feedbackEmail.getWindowToken(), 0);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            Log.d("Show soft input");
            imm.showSoftInput(feedbackEmail, 5);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
            redrawScrollView();
        }
    }

    /**
     * Builds and shows the confirmation dialog and keeps a reference for onDestroy. Only the OK
     * button clears feedbackSent and switches to the poll tab. Closing the dialog any other way
     * leaves the flag set, so the next init shows the dialog again.
     */
    private void showFeedbackSentDialog() {
        feedbackSentDialog =
                new AlertDialog.Builder(this)
                        .setTitle(getResources().getString(R.string.suggestion_dialog_title))
                        .setMessage(getResources().getString(R.string.suggestion_dialog_message))
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                feedbackSent = false;
                                mTabHost.setCurrentTab(0);
                            }
                        }).show();

    }

    /**
     * Lowers the count but never below zero, so an extra error callback cannot make it negative.
     * Only when the count reaches zero are the bar and any progress dialog hidden.
     */
    private synchronized void doneLoadingIndication() {
        if (loadingCount > 0) {
            loadingCount--;
        }
        if (loadingCount == 0) {
            actionProgressBar.setVisibility(View.GONE);
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Only a call made while the count is zero shows the bar and, if it has a message, a progress
     * dialog that the user can cancel. At a higher count the message is ignored. For example,
     * sending feedback while the header is still loading shows no dialog.
     */
    private synchronized void startLoadingIndication(String message) {

        if (loadingCount == 0) {
            actionProgressBar.setVisibility(View.VISIBLE);
            if (message != null) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                progressDialog = ProgressDialog.show(this, "", message, false, true);
            }
        }
        loadingCount++;
    }

    @Override
    public void receiveFeedbackErrorNotification(Object sender, AppieError error) {
        Log.w("WatVindJijActivity -> receiveFeedbackErrorNotification");
        // Every error ends one loading indication first, whatever request failed.
        doneLoadingIndication();

        if (error == null) {
            Log.w("receiveFeedbackErrorNotification-> error = null");
        } else {
            ConnectionTaskAction action = error.getAction();
            if (action != null) {
                // Errors are routed by request type. A failed poll or site-target load shows a
                // toast about the initial values. A failed feedback send clears feedbackSent. A
                // failed vote shows its own toast. Any other type is only logged, and a null
                // action is reported as a missing connection.
                if (action.equals(ConnectionTaskAction.GET_POLL) || action.equals(ConnectionTaskAction.SITE_TARGET)) {

                    toaster.showToast(getResources().getString(R.string.feedback_get_initial_values_text), getResources().getString(R.string.feedback_get_initial_values_title));
                } else if (action.equals(ConnectionTaskAction.SEND_FEEDBACK)) {
                    //feedback could not be sent
                    feedbackSent = false;
                    toaster.showToast(getResources().getString(R.string.feedback_send_failure_bottom), getResources().getString(R.string.feedback_send_failure_top));

                } else if (action.equals(ConnectionTaskAction.VOTE_POLL)) {
                    //the poll could not be send
                    toaster.showToast(getResources().getString(R.string.feedback_send_vote_bottom), getResources().getString(R.string.feedback_send_failure_top));

                } else {
                    //unexpected error, log it
                    Log.d("Unexpected error while receiveFeedbackErrorNotification: " + action.toString());

                }
            } else {
                toaster.showToast(getResources().getString(R.string.no_connection_error_text), getResources().getString(R.string.no_connection_error_title));
            }
        }
    }

    @Override
    public void receiveFeedbackPollAnswerSentSuccessfully(Object sender, Poll poll) {
        Log.i("WatVindJijActivity -> receiveFeedbackPollAnswerSentSuccessfully");
        updatePollAfterVote(poll);
        doneLoadingIndication();
    }

    @Override
    public void receiveFeedbackPollReceivedNotification(Object sender, Poll poll) {
        Log.i("WatVindJijActivity -> receiveFeedbackPollReceivedNotification");
        initPoll(poll);
        doneLoadingIndication();
    }

    @Override
    public void receiveFeedbackHeaderReceivedNotification(Object sender, String header) {
        Log.i("WatVindJijActivity -> receiveFeedbackHeaderReceivedNotification: " + header);
        feedbackHeaderString = header;
        feedbackHeader.setText(feedbackHeaderString);
        doneLoadingIndication();
    }

    @Override
    public void receiveFeedbackSentSuccessfullyNotification(Object sender) {
        Log.i("WatVindJijActivity -> receiveFeedbackSentSuccessfullyNotification:");
        doneLoadingIndication();
        showFeedbackSentDialog();
    }

    private void enableFeedbackButton() {
        sendFeedbackButton.setEnabled(true);
    }

    private void disableFeedbackButton() {
        sendFeedbackButton.setEnabled(false);
    }

    /**
     * Does nothing unless both the poll and its answer list are non-null. Otherwise it stores the
     * poll, inflates a new header and footer, adds them to the list view and picks an adapter
     * based on whether the active member has already voted.
     */
    private void initPoll(Poll aPoll) {
        if (aPoll != null) {
            List<PollAnswer> answers = aPoll.getAnswers();
            if (answers != null) {

                poll = aPoll;
                // Asks FeedbackManager whether the active member has already voted on this poll,
                // and the answer chooses between the results view and the selectable list.
                memberAlreadyVoted = feedbackManager.didMemberAlreadyVoteOnPoll(memberManager.getActiveMember(), poll);

                //add page header
                pollHeader = getLayoutInflater().inflate(R.layout.feedback_poll_header, null);
                TextView pollTitleView = (TextView) pollHeader.findViewById(R.id.question_label);
                TextView pollSubTitleView = (TextView) pollHeader.findViewById(R.id.question_sub_label);
                pollTitleView.setText(poll.getQuestion());
                if (memberAlreadyVoted) {
                    pollSubTitleView.setText(R.string.feedback_results);
                } else {
                    pollSubTitleView.setText(R.string.what_is_your_opinion);
                }

                //add footer
                pollFooter = getLayoutInflater().inflate(R.layout.feedback_poll_footer, null);

                //send poll button
                Button btn = (Button) pollFooter.findViewById(R.id.send_poll_button);
                btn.setVisibility(View.VISIBLE);
                btn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        sendPollVote();
                    }
                });

                pollListView = (ListView) findViewById(R.id.poll_list_view);
                // The header and footer are added before setAdapter, which older ListView versions
                // require.
                pollListView.addHeaderView(pollHeader);
                pollListView.addFooterView(pollFooter);

                // A member who has already voted sees the percentages and no send button.
                // Otherwise the answers are shown as a list with radio buttons.
                if (memberAlreadyVoted) {
                    pollFooter.setVisibility(View.GONE);
                    pollAdapter = new PollResultListAdapter(answers);
                    pollListView.setAdapter(pollAdapter);
                } else {
                    pollAdapter = new PollListAdapter(answers);
                    pollListView.setAdapter(pollAdapter);
                }
            }
        }
    }

    /**
     * Reuses the pollHeader, pollFooter and pollListView that initPoll created. It sets the
     * subtitle to the results text, hides the send button and shows the returned answers with
     * their percentages.
     */
    private void updatePollAfterVote(Poll aPoll) {
        if (aPoll != null) {
            List<PollAnswer> answers = aPoll.getAnswers();
            if (answers != null) {
                poll = aPoll;
                TextView pollSubTitleView = (TextView) pollHeader.findViewById(R.id.question_sub_label);
                pollSubTitleView.setText(R.string.feedback_results);

                //hide btn
                pollFooter.setVisibility(View.GONE);

                pollAdapter = new PollResultListAdapter(answers);
                pollListView.setAdapter(pollAdapter);
            }
        }
    }

    /**
     * Reads the selected answer from the stored poll. Only a non-null answer starts a loading
     * indication and a vote request; otherwise the event is just logged.
     */
    private void sendPollVote() {
        Log.i("WatVindJijActivity -> sendPollVote");
        PollAnswer answer = poll.getSelectedAnswer();
        if (answer != null) {
            startLoadingIndication(pollSendingMessage);
            feedbackManager.sendVoteOnPollWithAnswer(memberManager.getActiveMember(), poll, answer);
        } else {
            Log.d("No answer selected. This is odd");
        }
    }

    /**
     * Clears the selected flag on every answer, so setPollAnswerSelected leaves exactly one answer
     * selected.
     */
    private void deselectAllAnswers() {
        if (poll != null) {
            List<PollAnswer> answers = poll.getAnswers();
            if (answers != null) {
                int count = answers.size();
                for (int i = 0; i < count; i++) {
                    PollAnswer answer = answers.get(i);
                    answer.setSelected(false);
                }
            }
        }
    }

    /**
     * Gives the list radio-button behaviour by clearing all flags and then setting one. It also
     * enables and restyles the send button, which is found through the activity because it sits in
     * the list footer. notifyDataSetChanged rebinds the rows so the radio buttons match the flags.
     */
    private void setPollAnswerSelected(PollAnswer answer) {
        deselectAllAnswers();
        answer.setSelected(true);

        Button btn = (Button) findViewById(R.id.send_poll_button);
        if (btn != null) {
            btn.setEnabled(true);
            btn.setTextColor(getResources().getColor(R.color.button_text));
            btn.setShadowLayer(0.7f, 0, -1, getResources().getColor(R.color.button_shadow));
        }
        pollAdapter.notifyDataSetChanged();

    }

    /**
     * Each row shows an answer's text and a radio button. A click on either the row or the radio
     * button selects that answer.
     */
    private class PollListAdapter extends AbstractListAdapter<PollAnswer> {

        public PollListAdapter(List<PollAnswer> list) {
            super(list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final PollAnswer item = getItem(position);

            ViewHolder holder;

            // A recycled view is reused only if it carries a holder tag. The click listeners are
            // set again on every bind because each one captures the item at this position.
            if (convertView != null && convertView.getTag() != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = getLayoutInflater().inflate(R.layout.feedback_poll_list_row, null);
                holder = new ViewHolder();
                holder.titleView = (TextView) convertView.findViewById(R.id.poll_text_view01);
                holder.selectedStateButton = (RadioButton) convertView.findViewById(R.id.poll_selected_flag);
                convertView.setTag(holder);
            }

            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    setPollAnswerSelected(item);

                }
            });

            holder.selectedStateButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    setPollAnswerSelected(item);
                }
            });

            holder.titleView.setText(item.getText());
            // The checked state always comes from the model, so a recycled row cannot keep another
            // answer's check.
            holder.selectedStateButton.setChecked(item.isSelected());
            return convertView;
        }

        class ViewHolder {

            public RadioButton selectedStateButton;

            public TextView titleView;

        }
    }

    /**
     * Read-only rows that show each answer's text next to its percentage, used once the member has
     * voted.
     */
    private class PollResultListAdapter extends AbstractListAdapter<PollAnswer> {

        public PollResultListAdapter(List<PollAnswer> list) {
            super(list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final PollAnswer item = getItem(position);

            ResultHolder holder;

            if (convertView != null && convertView.getTag() != null) {
                holder = (ResultHolder) convertView.getTag();
            } else {
                convertView = getLayoutInflater().inflate(R.layout.feedback_poll_list_row_result, null);
                holder = new ResultHolder();
                holder.titleView = (TextView) convertView.findViewById(R.id.poll_text_view01);
                holder.resultView = (TextView) convertView.findViewById(R.id.poll_result);
                convertView.setTag(holder);
            }

            holder.titleView.setText(item.getText());
            // The percentage is joined with a percent sign, so a value of 42 is shown as "42%".
            holder.resultView.setText(item.getPercentage() + "%");

            return convertView;
        }

        class ResultHolder {

            public TextView resultView;

            public TextView titleView;

        }
    }

    @Override
    protected String googleAnalyticsName() {
        return "wat_vind_jij";
    }

}
