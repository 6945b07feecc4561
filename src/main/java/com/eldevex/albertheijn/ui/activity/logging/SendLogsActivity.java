/*
 * Builds a plain-text diagnostic report and offers it through a share chooser. On creation it
 * shows a prompt taken from a string resource and waits for the OK button. The click runs
 * sendEmail, which appends the app version, the fixed build fields, device and locale details, a
 * separator and then the warning-level logcat dump. It puts all of this into an ACTION_SEND intent
 * addressed to the developer address resource. The activity finishes right after starting the
 * chooser, so it only lives while the prompt is shown.
 */
package com.eldevex.albertheijn.ui.activity.logging;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.ui.activity.AbstractBaseActivity;
import com.eldevex.albertheijn.util.Log;
import com.eldevex.albertheijn.util.VersionHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import roboguice.inject.InjectResource;
import roboguice.inject.InjectView;

public class SendLogsActivity extends AbstractBaseActivity {

	@InjectView(R.id.dialog_text)
	private TextView mPrompt;
	
	@InjectView(R.id.ok)
	private Button mOkButton;
	
	/**
	 * These three values are fixed strings copied into the report as they stand; nothing reads
	 * them from the package or the build.
	 */
	private String buildNumber = "17";
	private String revisionNumber = "2798";
	private String buildDate = "08/Sep/2011 14:56:50";

	@InjectResource(R.string.ask_send_logs)
	private String askSendLogs;
	
	@Override
	protected String googleAnalyticsName() {
		return "send_dev_logs";
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dialog_activity);
		// The injected views can only be used after setContentView, so the prompt text must be set
		// after that call.
		mPrompt.setText(askSendLogs);

		mOkButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				sendEmail();
			}
		});
	}
	
    @Override
    protected void onResume()
    {
        super.onResume();
    }
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
    private void sendEmail() {
        Calendar cal = new GregorianCalendar(Locale.getDefault());
        String pattern = "d/M/yyyy";
        // Formats the day and month without leading zeros and the year with four digits; the
        // pattern itself is appended after the date in the report so the reader can tell which
        // field is the day and which is the month.
        final CharSequence formattedDate = DateFormat.format(pattern, cal);
        
        // Gather version and device details
        final VersionHelper.AppieVersionInfo versionInfo = VersionHelper.getAppVersionInfo(getApplication());
    	
    	final StringBuilder sb = new StringBuilder();
    	sb.append("\nAppie version: " + versionInfo.getVersionCode() + "\n");    	
    	sb.append("Appie versionName: " + versionInfo.getVersionName() + "\n");
    	sb.append("Appie build number: " + buildNumber + "\n");
    	sb.append("Appie build date: " + buildDate + "\n");
    	sb.append("Appie revision: " + revisionNumber + "\n");

    	sb.append("Android version: " + Build.VERSION.RELEASE + " | " + Build.VERSION.INCREMENTAL + "(incremental)\n");
       	sb.append("Android build ID: " + Build.DISPLAY + "\n");
        sb.append("Device name: " + Build.DEVICE + " | model: " + VersionHelper.getModel() + "\n");
        sb.append("Locale: " + Locale.getDefault() + "\n");
    	sb.append("Send date: " + formattedDate + " " + pattern + "\n\n");
    	
    	sb.append("-------------------------------------------------------------------------------------------\n\n\n");
    	
        Process p = null;
        BufferedReader bufferedReader = null;
        try
        {
          // The -d flag dumps the current log buffer and exits instead of following it, so the
          // read loop below ends; *:W keeps only warning, error and fatal lines from every tag.
          p = Runtime.getRuntime().exec("logcat -d *:W");
          bufferedReader = new BufferedReader(new InputStreamReader(p.getInputStream()), 2048);
          String line;
          while ((line = bufferedReader.readLine()) != null) {
            sb.append(line);
            // readLine strips line endings, so the platform separator is added back to keep one
            // log entry per line.
            sb.append(System.getProperty("line.separator"));
          }
        }
        catch (IOException e)
        {
        	// If the dump fails, the error is only logged and the report is still sent with just
        	// the header part.
        	Log.e("Exception: " + e.getMessage());
        }
        finally
        {
        	// The finally block closes the reader and destroys the logcat process on both the
        	// success and the failure path.
        	if (bufferedReader != null) {
        		try {
        			bufferedReader.close();
        		} catch (IOException e) {
        			Log.e("Exception: " + e.getMessage());
        		}
        	}
        	if (p != null) {
        		p.destroy();
        	}
        }
    	
	    final Intent intent = new Intent(Intent.ACTION_SEND);
	    // EXTRA_EMAIL takes an array of recipients, even for a single address.
	    final String[] email = {getResources().getString(R.string.developer_email) };
	    intent.putExtra(Intent.EXTRA_EMAIL, email);
	    intent.putExtra(Intent.EXTRA_SUBJECT, "Appie logging info");
	    intent.putExtra(Intent.EXTRA_TEXT, sb.toString());
	    // The text/plain type lets mail apps and any other app that accepts text appear in the
	    // chooser.
	    intent.setType("text/plain");
	    
	    startActivity(Intent.createChooser(intent, "send logs using:"));    	
    	// The chooser runs on top, and this screen is closed right away so the prompt is not shown
    	// again when the user returns.
    	finish();
    }
}
