/*
 * A Serializable bean for one news message, filled field by field through setters. Nothing is
 * validated, so any object field may still be null when it is read.
 */
package com.eldevex.albertheijn.data.domain.news;

import com.eldevex.albertheijn.data.domain.ImageInfo;

import java.io.Serializable;
import java.util.Date;

/**
 * One news message: title, subtitle, publication date, thumbnail, detail URL and whether it is
 * urgent.
 */
public class NewsItem implements Serializable {

	/**
	 * A fixed id keeps earlier serialized forms readable while the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String title;
	private String subtitle;
	/**
	 * The Date is kept as given, and getDate returns the same mutable object, so a change to it on
	 * either side shows up here.
	 */
	private Date date;
	/**
	 * Backs isImportant. It is false until setImportant is called.
	 */
	private boolean important;
	private ImageInfo thumbnailImage;
	private String detailURL;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public boolean isImportant() {
		return important;
	}

	public void setImportant(boolean important) {
		this.important = important;
	}

	public ImageInfo getThumbnailImage() {
		return thumbnailImage;
	}

	public void setThumbnailImage(ImageInfo thumbnailImage) {
		this.thumbnailImage = thumbnailImage;
	}

	public String getDetailURL() {
		return detailURL;
	}

	public void setDetailURL(String detailURL) {
		this.detailURL = detailURL;
	}
}
