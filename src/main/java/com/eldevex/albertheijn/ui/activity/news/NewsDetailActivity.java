package com.eldevex.albertheijn.ui.activity.news;

import android.graphics.Typeface;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.ui.activity.AbstractBaseActivity;
import com.eldevex.albertheijn.util.Log;

import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

/**
 * Activity that displays a news item.
 * 
 * @header Motivation ------ Activity that is responsible for showing the news detail screen.
 * 
 *         Contains a webview with a weburl to show a news item.
 * 
 * @header Implementation --------------
 * 
 * @header Warnings --------
 * none
 */
public class NewsDetailActivity extends AbstractBaseActivity {

    @InjectView(R.id.action_bar_title) private TextView actionBarTitle;
    @InjectView(R.id.news_web_view) private WebView webView;

    /**
     * Supplied by NewsActivity from the header or row detail URL; callers only start this screen
     * when that URL is non-null.
     */
    @InjectExtra(DETAIL_URL) private String detailUrl;
    public static final String DETAIL_URL = "DETAIL_URL";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout is set inside init, after the base onCreate, so the injected views are available
        // there.
        init();
    }

    /**
     * Initialization method.
     */
    private void init() {
        setContentView(R.layout.news_detail);
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/hamburg.ttf");
        actionBarTitle.setTypeface(tf);
        actionBarTitle.setText(getResources().getString(R.string.news));
        Log.d("Load news url: " + detailUrl);
        webView.loadUrl(detailUrl);
    }

    @Override
    protected String googleAnalyticsName() {
        return "news_detail_activity";
    }
}
