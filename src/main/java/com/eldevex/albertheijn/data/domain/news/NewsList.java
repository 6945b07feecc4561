package com.eldevex.albertheijn.data.domain.news;

import com.eldevex.albertheijn.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewsList implements Serializable {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = -5834295986756626519L;
	/**
	 * The news list is kept non-null by default, so addNewsItem works without a prior setNewsItems
	 * call.
	 */
	private Date date;
	private NewsHeaderItem newsHeader;
	private List<NewsItem> newsItems = new ArrayList<NewsItem>();

	/**
	 * @return the date
	 */
	public Date getDate() {
		return date;
	}

	/**
	 * @param date
	 *            the date to set
	 */
	public void setDate(Date date) {
		this.date = date;
	}

	/**
	 * @return the newsHeader
	 */
	public NewsHeaderItem getNewsHeader() {
		return newsHeader;
	}

	/**
	 * @param newsHeader
	 *            the newsHeader to set
	 */
	public void setNewsHeader(NewsHeaderItem newsHeader) {
		this.newsHeader = newsHeader;
	}

	/**
	 * @return the newsItems
	 */
	public List<NewsItem> getNewsItems() {
		return newsItems;
	}

	/**
	 * @param newsItems
	 *            the newsItems to set
	 */
	public void setNewsItems(List<NewsItem> newsItems) {
		this.newsItems = newsItems;
	}

	public void addNewsItem(NewsItem newsItem) {
		this.newsItems.add(newsItem);
	}

	/**
	 * Checks if the news list contains an important news item that appeared
	 * after the specified date.
	 * 
	 * @param aDate
	 *            , the date to search from
	 * @return True if the news list contains an important news item. False
	 *         otherwise
	 */
	public boolean hasImportantNewsAfter(Date aDate) {
		// Null entries and items not marked important are skipped; the first match returns at
		// once.
		for (NewsItem ni : newsItems) {
			if (ni != null && ni.isImportant()) {
				// With no reference date, any important item counts as new.
				if (aDate == null) {
					return true;
				} else {
					Date nid = ni.getDate();
					if (nid != null && nid.after(aDate)) {
						return true;
					} else if (nid == null) {
						Log.w("Important news item has no date | title:"
								+ ni.getTitle());
					} else {
						Log.v("Important news item:" + ni.getTitle()
								+ " is  already seen");
					}
				}
			}
		}
		return false;
	}
}
