/*
 * Lets the user compose and send a tweet, optionally pre-filled through the INITIAL_TWEET_TEXT
 * extra. A counter shows how many of 140 characters are left and enables send only for non-empty
 * text within the limit. Pressing send disables the UI, records the exact text in pendingTweet and
 * passes it to TweetManager. The success and failure callbacks act only when their message equals
 * pendingTweet. pendingTweet survives configuration changes through
 * onRetainNonConfigurationInstance, so a recreated activity shows the sending state again.
 */
package com.eldevex.albertheijn.ui.activity.general;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.inject.Inject;
import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.data.manager.TweetManager;
import com.eldevex.albertheijn.listener.TweetListener;
import com.eldevex.albertheijn.notification.NotificationCenter;
import com.eldevex.albertheijn.ui.activity.AbstractBaseActivity;
import com.eldevex.albertheijn.util.Log;

import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

/**
 * The TwitterComposeActivity composes a tweet and sends it 
 */
public class TwitterComposeActivity extends AbstractBaseActivity implements TweetListener
{

    public static final String INITIAL_TWEET_TEXT = "InitialTweetText";
    /**
     * This holds the text being sent, or null when idle. Result notifications are matched against
     * it.
     */
    private String pendingTweet = null;
    @InjectView(R.id.action_bar_title)
    private TextView actionBarTitle;
    @InjectView(R.id.action_bar_progressbar)
    private ProgressBar actionProgressBar;
    @Inject
    private TweetManager tweetManager;
    @InjectView(R.id.tweet_input)
    private final EditText tweetInput = null;
    @InjectView(R.id.tweet_char_count)
    private final TextView tweetCharCount = null;
    @InjectView(R.id.tweet_send_button)
    private final Button sendButton = null;
    @InjectExtra(value = INITIAL_TWEET_TEXT, optional = true)
    private String initialText;
    /**
     * One Toaster per activity, so successive toasts replace each other.
     */
    private Toaster toaster = new Toaster(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.twitter_compose);

        NotificationCenter.defaultCenter().registerForTwitterNotifications(this);

        // A draft saved in onSaveInstanceState overrides the intent extra.
        if (savedInstanceState != null)
        {
            initialText = savedInstanceState.getString(INITIAL_TWEET_TEXT);
        }

        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/hamburg.ttf");
        actionBarTitle.setTypeface(tf);
        actionBarTitle.setText(getResources().getString(R.string.twitter_title));
        tweetInput.setText(initialText);

        // This is the initial count before any key or text event. For example, a 20-character
        // initial text gives "120 tekens over", and a missing text gives "140 tekens over".
        tweetCharCount.setText(140 - (initialText == null ? 0 : initialText.length()) + " tekens over");

        tweetInput.setOnKeyListener(new View.OnKeyListener()
        {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The count is refreshed here on hardware key events and by the text watcher below
                // for soft-keyboard input or pasted text.
                int charsLeft = 140 - tweetInput.getText().length();
                // The singular "teken" is used only when exactly one character is left, as in "1
                // teken over". Every other count, including 0 and negative counts, uses "tekens".
                tweetCharCount.setText(charsLeft + " teken" + (charsLeft == 1 ? "" : "s") + " over");

                // Sending is allowed only when the input is not empty, that is when fewer than 140
                // characters are left, and not over the limit.
                sendButton.setEnabled(charsLeft < 140 && charsLeft >= 0);

                // When no characters are left, a printing hardware key is consumed, so it cannot
                // add more text. Other keys, such as delete, still pass through.
                return charsLeft == 0 && event.isPrintingKey();
            }
        });

        tweetInput.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter can go negative, for example -3 for 143 characters of pasted text.
                // In that case send is disabled until the text is shortened.
                int charsLeft = 140 - s.length();
                tweetCharCount.setText(charsLeft + " teken" + (charsLeft == 1 ? "" : "s") + " over");
                sendButton.setEnabled(charsLeft < 140 && charsLeft >= 0);
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Log.i("TwitterComposeActivity->User composed tweet and clicked send");
                sendTweet();
            }
        });

        // If the activity was recreated while a tweet was still being sent,
        // restore the sending state of the UI
        pendingTweet = (String) getLastNonConfigurationInstance();

        if (pendingTweet != null) {
            startSending();
        }
    }

    @Override
    protected void onDestroy()
    {
        // This removes the registration made in onCreate, so no callbacks reach the destroyed
        // activity.
        NotificationCenter.defaultCenter().removeObserver(this);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Only the trimmed draft is saved. The in-flight tweet travels through
        // onRetainNonConfigurationInstance instead.
        outState.putString(INITIAL_TWEET_TEXT, tweetInput.getText().toString().trim());
    }

    private void sendTweet()
    {
        // Disabling the UI first prevents a second send of the same text.
        startSending();
        // The untrimmed text is stored because the callbacks compare it for exact equality with
        // the reported message.
        pendingTweet = tweetInput.getText().toString();
        tweetManager.tweet(pendingTweet);
    }

    @Override
    public Object onRetainNonConfigurationInstance()
    {
        // This hands the in-flight tweet to the next instance after a configuration change.
        return pendingTweet;
    }

    private void startSending()
    {
        actionProgressBar.setVisibility(View.VISIBLE);
        tweetInput.setEnabled(false);
        sendButton.setEnabled(false);
    }

    private void sendingFinished()
    {
        actionProgressBar.setVisibility(View.INVISIBLE);
        tweetInput.setEnabled(true);
        sendButton.setEnabled(true);
    }

    @Override
    public void receivedFailedToSendTweet(final Object sender, String message) {
        // The callback is ignored when nothing is pending or when it reports a different text.
        if (pendingTweet != null && pendingTweet.equals(message))
        {
        	toaster.showToast(getResources().getString(R.string.recipe_tweet_failed),
                    getResources().getString(R.string.send_tweet));
            pendingTweet = null;
            // Re-enabling sets send enabled regardless of the current character count, and the
            // counter listeners apply the count again on the next edit.
            sendingFinished();
        }
        else
        {
            Log.d("Ignoring tweet failed because we are not sending it | " + message);
        }
    }

    @Override
    public void receivedSuccessfullySendTweet(final Object sender, String message) {
        if (pendingTweet != null && pendingTweet.equals(message))
        {
            actionProgressBar.setVisibility(View.INVISIBLE);
            toaster.showToast(getResources().getString(R.string.recipe_tweet_success),
                    getResources().getString(R.string.send_tweet));
            pendingTweet = null;
            sendingFinished();
            // After a successful tweet the composer closes, and the toast stays visible over the
            // previous screen.
            finish();
        }
        else
        {
            Log.d("Ignoring tweet sent because we are not sending it | " + message);
        }
    }


    @Override
    protected String googleAnalyticsName() {
        return "twitter_compose";
    }

}
