/*
 * Shows the help FAQ page in an embedded WebView under an action bar titled with the help string
 * in the bundled font. A WebViewClient switches the action-bar progress bar on when a page starts
 * and off when it finishes. Because that client is set, links followed inside the view also load
 * there and drive the bar. JavaScript is enabled before the fixed FAQ address is loaded.
 */
package com.eldevex.albertheijn.ui.activity.help;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.ui.activity.AbstractBaseActivity;
import com.eldevex.albertheijn.util.Log;

import roboguice.inject.InjectView;

/**
 * FAQ Activity, rendered in a webview
 * 
 */
public class ServiceFAQActivity extends AbstractBaseActivity {

    @InjectView(R.id.action_bar_title)
    private TextView actionBarTitle;
    
    @InjectView(R.id.action_bar_progressbar)
    private ProgressBar actionProgressBar;

    @InjectView(R.id.faq_web_view)
    private WebView webView;

    /**
     * @see com.eldevex.albertheijn.ui.activity.AbstractBaseActivity#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        setContentView(R.layout.service_faq);

        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/hamburg.ttf");

        actionBarTitle.setTypeface(tf);
        actionBarTitle.setText(getResources().getString(R.string.help));
        // Each page load, including links followed inside the view, shows the bar at start and
        // hides it at finish, so it reflects the latest load.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                actionProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                actionProgressBar.setVisibility(View.INVISIBLE);
            }            
        });
        Log.d("Load faq url: https://www.shop.example/mobile/faq");
        // Enabled before loadUrl so the first page already runs with JavaScript.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://www.shop.example/mobile/faq");
    }

    /**
     * @see com.eldevex.albertheijn.ui.activity.AbstractBaseActivity#googleAnalyticsName()
     */
    @Override
    protected String googleAnalyticsName() {
        return "service_faq";
    }


}
