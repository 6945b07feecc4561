/*
 * Lets the user edit and send a Hyves message, optionally pre-filled through the
 * INITIAL_HYVES_TEXT extra. Input passes through a HyvesInputFilter. Pressing send disables the
 * UI, records the exact text in pendingPost and passes it to HyvesManager. The sent and error
 * notifications then act only when their message equals pendingPost. pendingPost is carried across
 * configuration changes through onRetainNonConfigurationInstance, so a recreated activity shows
 * the sending state again.
 */
package com.eldevex.albertheijn.ui.activity.general;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.inject.Inject;
import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.data.manager.HyvesManager;
import com.eldevex.albertheijn.listener.HyvesListener;
import com.eldevex.albertheijn.notification.NotificationCenter;
import com.eldevex.albertheijn.ui.activity.AbstractBaseActivity;
import com.eldevex.albertheijn.ui.component.HyvesInputFilter;
import com.eldevex.albertheijn.util.Log;

import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

/**
 * The HyvesComposeActivity composes a Hyves post and send it 
 */
public class HyvesComposeActivity extends AbstractBaseActivity implements HyvesListener
{

    public static final String INITIAL_HYVES_TEXT = "InitialHyvesText";
    /**
     * This holds the text being sent, or null when idle. Result notifications are matched against
     * it.
     */
    private String pendingPost = null;
    @InjectView(R.id.action_bar_title)
    private TextView actionBarTitle;
    @InjectView(R.id.action_bar_progressbar)
    private ProgressBar actionProgressBar;
    @Inject
    private HyvesManager hyvesManager;
    @InjectView(R.id.hyves_input)
    private final EditText hyvesPostInput = null;
    @InjectView(R.id.hyves_send_button)
    private final Button sendButton = null;
    @InjectExtra(value = INITIAL_HYVES_TEXT, optional = true)
    private String initialText;
    /**
     * One Toaster per activity, so successive toasts replace each other.
     */
    private Toaster toaster = new Toaster(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.hyves_compose);

        // Registration goes through HyvesManager, and onDestroy removes the observer from the
        // default NotificationCenter.
        hyvesManager.registerHyvesNotifications( this);
        
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new HyvesInputFilter();
        // setFilters replaces any filters already on the EditText, so this single filter is the
        // only one applied to typed and pasted input.
        hyvesPostInput.setFilters(FilterArray);
        
        // Text saved in onSaveInstanceState takes precedence over the intent extra.
        if (savedInstanceState != null)
        {
            initialText = savedInstanceState.getString(INITIAL_HYVES_TEXT);
            Log.d("HyvesComposeActivity->onCreate: savedInstanceState " + initialText);
        }

        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/hamburg.ttf");
        actionBarTitle.setTypeface(tf);
        actionBarTitle.setText(getResources().getString(R.string.hyves_title));
        // A null initialText, when no extra is given, leaves the input empty.
        hyvesPostInput.setText(initialText);

        sendButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Log.i("HyvesComposeActivity->User composed post and clicked send");
                sendPost();
            }
        });

        // If the activity was recreated while a post was still being sent,
        // restore the sending state of the UI
        
        pendingPost = (String) getLastNonConfigurationInstance();

        if (pendingPost != null) {
            startSending();
        }
        
    }

    @Override
    protected void onDestroy()
    {
        NotificationCenter.defaultCenter().removeObserver(this);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Only the trimmed draft is saved, because pendingPost travels through the
        // non-configuration instance instead of the Bundle.
        outState.putString(INITIAL_HYVES_TEXT, hyvesPostInput.getText().toString().trim());
    }

    private void sendPost()
    {
        // Locking the UI first stops a second press from sending the same text again.
        startSending();
        // The raw, untrimmed text is stored because the callbacks compare it for exact equality
        // with the message the manager reports.
        pendingPost = hyvesPostInput.getText().toString();
        hyvesManager.postHyvesMessage(pendingPost);
    }

    @Override
    public Object onRetainNonConfigurationInstance()
    {
        // This returns the in-flight text so the next instance can restore the sending state.
        return pendingPost;
    }

    private void startSending()
    {
        actionProgressBar.setVisibility(View.VISIBLE);
        hyvesPostInput.setEnabled(false);
        sendButton.setEnabled(false);
    }

    private void sendingFinished()
    {
        actionProgressBar.setVisibility(View.INVISIBLE);
        hyvesPostInput.setEnabled(true);
        sendButton.setEnabled(true);
    }

    @Override
    public void postHyvesSentNotification(String message) {
        // The notification is ignored when nothing is pending or when it reports a different text.
        if (pendingPost != null && pendingPost.equals(message))
        {
            actionProgressBar.setVisibility(View.INVISIBLE);
            toaster.showToast(getResources().getString(R.string.recipe_post_hyves_success),
                    getResources().getString(R.string.send_hyves));
            pendingPost = null;
            sendingFinished();
            // On success the composer closes and the toast remains visible over the previous
            // screen.
            finish();
        }
        else
        {
            Log.d("Ignoring post sent because we are not sending it | " + message);
        }

    }

    @Override
    public void postHyvesErrorNotification(String message) {
        if (pendingPost != null && pendingPost.equals(message))
        {
        	// The failure toast reuses the send_hyves string as its top line, the same one the
        	// success toast uses.
        	toaster.showToast(getResources().getString(R.string.recipe_post_hyves_failed),
                    getResources().getString(R.string.send_hyves));
            pendingPost = null;
            // The activity stays open with the input enabled again so the user can retry.
            sendingFinished();
        }
        else
        {
            Log.d("Ignoring post failed because we are not sending it | " + message);
        }
    }


    @Override
    protected String googleAnalyticsName() {
        return "hyves_compose";
    }

}
