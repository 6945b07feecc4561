/*
 * Shows a user-name field, a password field and an OK button. OK passes both texts to the
 * preferences as Twitter credentials and finishes the screen. The caller learns the outcome only
 * through the result code, which is RESULT_OK when the preferences report success.
 */
package com.eldevex.albertheijn.ui.activity.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.ui.activity.AbstractBaseActivity;
import com.eldevex.albertheijn.util.AppiePreferences;
import com.google.inject.Inject;

public class TwitterOAuthSignonActivity extends AbstractBaseActivity {

    @Inject
    private AppiePreferences appiePreferences;

    /**
     * Kept as fields so that signOn can read what was typed after onCreate is over.
     */
    private EditText userName;
    private EditText password;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.twitter_title);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        userName = new EditText(this);
        password = new EditText(this);
        Button signOn = new Button(this);
        signOn.setText(R.string.ok);
        signOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signOn();
            }
        });
        content.addView(userName);
        content.addView(password);
        content.addView(signOn);
        setContentView(content);
    }

    void signOn() {
        // On a false return, no result is set and the caller sees Android's default
        // RESULT_CANCELED.
        if (appiePreferences.setTwitterCredentials(userName.getText().toString(), password.getText().toString())) {
            setResult(RESULT_OK);
        }
        // The screen finishes on success and on failure alike, so another attempt needs a new
        // launch.
        finish();
    }

    @Override
    protected String googleAnalyticsName() {
        return "twitter_signon";
    }
}
