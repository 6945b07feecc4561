package com.eldevex.albertheijn.ui.activity.news;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.inject.Inject;
import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.data.domain.ImageInfo;
import com.eldevex.albertheijn.data.domain.news.NewsItem;
import com.eldevex.albertheijn.data.domain.news.NewsList;
import com.eldevex.albertheijn.data.manager.NewsManager;
import com.eldevex.albertheijn.listener.NewsListener;
import com.eldevex.albertheijn.network.result.AppieError;
import com.eldevex.albertheijn.notification.NotificationCenter;
import com.eldevex.albertheijn.ui.activity.AbstractBaseListActivity;
import com.eldevex.albertheijn.ui.component.UpdateableImageView;
import com.eldevex.albertheijn.ui.component.adapter.AbstractListAdapter;
import com.eldevex.albertheijn.ui.component.provider.PlaceHolderProvider;
import com.eldevex.albertheijn.util.AppiePreferences;
import com.eldevex.albertheijn.util.BitmapUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import roboguice.inject.InjectResource;
import roboguice.inject.InjectView;

//@formatter:off
/**
 * Activity that displays the news list.
 *
 * @header Motivation
 * ------
 * Activity that is responsible for showing the 'news' screen.
 * It communicates with the NewsManager to fetch news and with
 * NotificationCenter to respond to NewsNotifications.
 *
 * @header Implementation
 * --------------
 * Most of the work is done by the NewsListAdapter. This adapter implements
 * a headerView, which is basically just another plain old View and it implements
 * a view for the rows with news.
 *
 * To create and initialize the headerView, the NewsList from NewsManager is used,
 * because this is fetched before creating the ListView, so this data should be
 * available at that time.
 *
 * @header Warnings
 * --------
 * none
 */
//@formatter:on
public class NewsActivity extends AbstractBaseListActivity implements PlaceHolderProvider, AbsListView.OnScrollListener, NewsListener {

    /**
     * The calendar is shared: after onCreate it holds yesterday, not today, because onCreate moves
     * it back one day.
     */
    private GregorianCalendar calendar;
    /**
     * Captured once in onCreate, so a screen left open past midnight keeps labelling rows against
     * the day it was opened.
     */
    private Date today;
    private Date yesterday;

    private NewsList newsList;
    private NewsListAdapter adapter;

    @Inject NewsManager newsManager;
    @Inject private AppiePreferences appiePreferences;

    @InjectView(R.id.action_bar_title) private TextView actionBarTitle;
    @InjectView(R.id.action_bar_progressbar) private ProgressBar actionBarProgressBar;
    @InjectResource(R.string.news) private String title;

    /**
     * Decoded lazily on the first placeholder request and reused for every row thumbnail
     * afterwards.
     */
    private Bitmap placeHolder = null;
    private final int mPlaceHolderResource = R.drawable.placeholder_small_nieuws;

    /**
     * Display density, used to turn the dp widths in getView into pixels, e.g. 200 dp at density
     * 1.5 gives (int)(300 + 0.5) = 300 px.
     */
    float scale;

    /**
     * Newest important-news date seen this session; stays null when no unread important item was
     * shown, so onPause then leaves the stored preference untouched.
     */
    private Date lastReadImportantNewsThisSession = null; //to test if there IS important news or not

    // ////////////////////////////////////////////////////////////////////////////////////////////
    // METHODS
    // ////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news);

        scale = getBaseContext().getResources().getDisplayMetrics().density;

        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/hamburg.ttf");
        actionBarTitle.setTypeface(tf);
        actionBarTitle.setText(title);

        // Seeded from the stored value so that getView only advances it, never moves it back to an
        // older item.
        lastReadImportantNewsThisSession = appiePreferences.lastReadImportantNews();

        calendar = new GregorianCalendar();
        // Read before the add below, because add mutates the same calendar.
        today = calendar.getTime();
        calendar.add(Calendar.DATE, -1);
        yesterday = calendar.getTime();

        // Registered before getNews so the result callback cannot arrive unobserved; the matching
        // removal is in onDestroy.
        NotificationCenter.defaultCenter().registerForNewsNotifications(this);
        actionBarProgressBar.setVisibility(View.VISIBLE);
        newsManager.getNews();
        getListView().setOnScrollListener(this);
    }

    @Override
    public void onDestroy() {
        NotificationCenter.defaultCenter().removeObserver(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Persisted on every pause rather than on destroy, so the read marker survives the process
        // being killed in the background.
        if(lastReadImportantNewsThisSession != null)
            appiePreferences.setLastReadImportantNews(lastReadImportantNewsThisSession);
    }

    @Override
    protected void setBusyScrolling(boolean busyScrolling) {
        this.busyScrolling = busyScrolling;

        //if the scrolling has stopped, we still need to restore images ( use a notifyDataSetChanged() for that)
        if (!busyScrolling && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Fill the adapter for the listview with our news items.
     *
     * @param newsList
     */
    private void initListView(NewsList newsList) {
        // A list without a header is not shown at all, because row 0 of the adapter always renders
        // the header banner.
        if (newsList != null && newsList.getNewsHeader() != null && newsList.getNewsItems() != null) {
            adapter = new NewsListAdapter(newsList.getNewsItems());
            setListAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public Bitmap getPlaceHolder(ImageInfo requester) {

        if (placeHolder == null) {
            placeHolder = BitmapUtils.safelyDecodeResource(getResources(), R.drawable.placeholder_small_nieuws);
        }
        try {

            // Only the header banner gets the wide placeholder; a missing header or banner throws
            // here and falls back to the small one.
            if (newsList != null && newsList.getNewsHeader().getBannerImage().equals(requester)) { //only display wide placeholder (from drawables) for header image
                return BitmapUtils.safelyDecodeResource(getResources(), R.drawable.placeholder_header_nieuws);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return placeHolder;
    }

    // ////////////////////////////////////////////////////////////////////////////////////////////
    // DELEGATE METHODS
    // ////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void receivedNews(Object sender, NewsList newsList) {
        actionBarProgressBar.setVisibility(View.INVISIBLE);
        // Stored before the adapter is built, since the header view and getPlaceHolder read this
        // field.
        this.newsList = newsList;
        initListView(newsList);
    }

    @Override
    public void receivedNewsError(Object sender, AppieError error) {
        actionBarProgressBar.setVisibility(View.INVISIBLE);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.no_connection_error_title))
                .setMessage(getResources().getString(R.string.no_connection_error_text))
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Without news there is nothing to show, so dismissing the error leaves
                        // the screen.
                        finish();
                    }
                }).show();
    }

    /**
     * Private ViewHolder class to prevent findViewById() every time a row is shown.
     */
    class ViewHolder {
        public TextView newsTitle;
        public TextView newsSubtitle;
        public TextView newsDate;
        public UpdateableImageView thumbnailImage;
        public ImageView ImportantNewsLabel;
    }

    /**
     * Specific ListAdapter for the NewsActivity.
     *
     */
    public class NewsListAdapter extends AbstractListAdapter<NewsItem> {

        public NewsListAdapter(List<NewsItem> list) {
            super(list);
        }

        @Override
        public int getCount() {
            int count = getList() == null ? 0 : getList().size();
            // One extra position for the header, so an empty or null list still yields a count of
            // 1.
            return ++count; //increase by one for header
        }

        private View getHeaderView() {
            // Inflated anew on every call and never taken from convertView.
            View headerView = getLayoutInflater().inflate(R.layout.news_header, null);
            UpdateableImageView header = (UpdateableImageView) headerView.findViewById(R.id.header);
            header.setUpdateableImageWithPlaceHolder(newsList.getNewsHeader().getBannerImage(), NewsActivity.this); //big placeholder (special, for header) will be returned anyway, based on <requester>
            headerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = newsList.getNewsHeader().getDetailURL();
                    if (url != null) {
                        Intent intent = new Intent(getBaseContext(), NewsDetailActivity.class);
                        intent.putExtra(NewsDetailActivity.DETAIL_URL, url);
                        startActivity(intent);
                    }
                }
            });
            return headerView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (position == 0) {
                //header
                convertView = getHeaderView();
            } else {
                // Shifted by one because position 0 is the header.
                final NewsItem newsItem = getList().get(position - 1);
                ViewHolder holder;

                //Re-use existing view and it's viewHolder and update it's contents
                if (convertView == null || convertView.getTag() == null) {
                    convertView = getLayoutInflater().inflate(R.layout.news_row, null);
                    holder = new ViewHolder();
                    holder.newsTitle = (TextView) convertView.findViewById(R.id.news_title);
                    holder.newsSubtitle = (TextView) convertView.findViewById(R.id.news_subtitle);
                    holder.newsDate = (TextView) convertView.findViewById(R.id.date);
                    holder.thumbnailImage = (UpdateableImageView) convertView.findViewById(R.id.news_thumb);
                    holder.ImportantNewsLabel = (ImageView) convertView.findViewById(R.id.labelNews);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                int maxTextViewSize; //the width of the TextView(s)
                // An item counts as unread important news when nothing was read before or it is
                // newer than the stored date; the stored preference, not the session value, is
                // compared, so labels stay until the next pause.
                if (newsItem.isImportant() && (appiePreferences.lastReadImportantNews() == null || newsItem.getDate().after(appiePreferences.lastReadImportantNews()))) {
                    //makes sure the "last read" date doesn't get reset if new important news gets scrolled into view
                    if (lastReadImportantNewsThisSession == null || lastReadImportantNewsThisSession.before(newsItem.getDate())) {
                        lastReadImportantNewsThisSession = newsItem.getDate();
                    }

                    holder.ImportantNewsLabel.setVisibility(View.VISIBLE); //important news have a label, so they have one line more
                    // Narrower because the label takes room on the title line.
                    maxTextViewSize = (int) (200 * scale + 0.5f); //max width for onelinebrake textviews in dpi (based on what fonts? from xml?)
                } else {
                    holder.ImportantNewsLabel.setVisibility(View.GONE); //by default, the label is visible, so if the item isn't important... let it gone
                    maxTextViewSize = (int) (227 * scale + 0.5f); //max width for ONE textview in dpi (based on what fonts? from xml?)
                }

                holder.newsTitle.setMaxWidth(maxTextViewSize);

                String text = newsItem.getTitle();
                // Reset because a recycled row may still hold the subtitle-driven settings of
                // another item.
                holder.newsTitle.setMaxLines(2); //reset, because convertView may be reused
                holder.newsTitle.setText(text);
                // Number of characters that fit on the first line at the computed pixel width.
                int charcount = holder.newsTitle.getPaint().breakText(text, true, maxTextViewSize, null);
                boolean isWrapped = charcount < text.length();
                if (isWrapped) {
                    boolean found = false;
                    // Walks back to the last space so the break matches word wrapping; with no
                    // space charcount ends at 0.
                    while (charcount > 0 && !found) {
                        if (text.charAt(charcount) == ' ') {
                            found = true;
                            break;
                        }
                        charcount--;
                    }
                    // The remainder, minus its final character, is measured to see how much fits
                    // on the second line.
                    String textToBreak = text.substring(charcount, text.length() - 1);
                    int secondLineCharCount = holder.newsTitle.getPaint().breakText(textToBreak, true, maxTextViewSize, null);
                    int totalCharCount = charcount + secondLineCharCount;
                    // Only truncated when two lines do not hold the whole title; the last three
                    // characters of that space are replaced by the ellipsis.
                    if (totalCharCount < text.length() - 1 && totalCharCount >= 3) {
                        String truncText = text.substring(0, totalCharCount - 3);
                        truncText = truncText.trim(); //if end of row can't be split nicely, this makes sure there are no dots on the end of the line of spaces.
                        text = truncText + "...";
                        holder.newsTitle.setText(text);
                    }
                }
                text = "";
                if (newsItem.getSubtitle() != null && !newsItem.getSubtitle().equals("")) {
                    text = newsItem.getSubtitle();
                }

                maxTextViewSize = (int) (231 * scale + 0.5f); //LEAVE ROOM FOR THE BIG SEPERATOR LINE!
                // A wrapped title uses two lines, leaving one for the subtitle; otherwise the
                // subtitle may take two.
                int neededLines = isWrapped ? 1 : 2;
                holder.newsSubtitle.setMaxLines(neededLines);

                holder.newsSubtitle.setText(text);

                charcount = holder.newsSubtitle.getPaint().breakText(text, true, maxTextViewSize, null);

                // When the title already wrapped, the subtitle gets no second-line measurement and
                // is cut to what fits on one line.
                isWrapped = charcount < text.length() && !isWrapped;
                int secondLineCharCount = 0;
                if (isWrapped) {
                    boolean found = false;
                    while (charcount > 0 && !found) {
                        if (text.charAt(charcount) == ' ') {
                            found = true;
                            break;
                        }
                        charcount--;
                    }

                    String textToBreak = text.substring(charcount, text.length() - 1);
                    secondLineCharCount = holder.newsSubtitle.getPaint().breakText(textToBreak, true, maxTextViewSize, null);
                }
                // Total characters that fit across the allowed subtitle lines.
                charcount = charcount + secondLineCharCount;

                if (charcount < text.length() - 1 && charcount >= 3) {
                    String truncText = text.substring(0, charcount - 3);
                    truncText = truncText.trim(); //if end of row can't be split nicely, this makes sure there are no dots on the end of the line of spaces.
                    truncText += "...";
                    holder.newsSubtitle.setText(truncText);
                }

                Date dateNew = newsItem.getDate();
                // Compares calendar days as formatted strings, so the time of day is ignored.
                if (DateFormat.format("dd MMMM yyyy", dateNew).equals(DateFormat.format("dd MMMM yyyy", today))) {
                    holder.newsDate.setText(R.string.news_today);
                } else if (DateFormat.format("dd MMMM yyyy", dateNew).equals(DateFormat.format("dd MMMM yyyy", yesterday))) {
                    holder.newsDate.setText(R.string.news_yesterday);
                } else {
                    holder.newsDate.setText(DateFormat.format("dd MMMM yyyy", dateNew));
                }

                ImageInfo image = newsItem.getThumbnailImage();
                if (image != null) {
                    // During a fling only cached images are set, avoiding loads for rows that
                    // scroll past.
                    if (!busyScrolling) {
                        holder.thumbnailImage.setUpdateableImageWithPlaceHolder(image, NewsActivity.this);  //the activity wil decide what placeholder will be returned, based on <requester>
                    } else {
                        holder.thumbnailImage.setUpdatableImageIfCached(image, NewsActivity.this); //the activity wil decide what placeholder will be returned, based on <requester>
                    }
                } else {
                    // Cleared so a recycled row does not keep the thumbnail of another item.
                    holder.thumbnailImage.setImageBitmap(null);
                }

                // Captures this row's item; a new listener replaces the old one on each rebind.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (newsItem.getDetailURL() != null) {
                            Intent intent = new Intent(getBaseContext(), NewsDetailActivity.class);
                            intent.putExtra(NewsDetailActivity.DETAIL_URL, newsItem.getDetailURL());
                            startActivity(intent);
                        }
                    }
                });
            }
            return convertView;
        }
    }

    @Override
    protected String googleAnalyticsName() {
        return "news";
    }
}
