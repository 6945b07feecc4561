/*
 * A Serializable bean for the campaign at the head of the news list. Both fields start null and
 * are filled only through the setters.
 */
package com.eldevex.albertheijn.data.domain.news;

import com.eldevex.albertheijn.data.domain.ImageInfo;

import java.io.Serializable;

/**
 * The campaign heading the news list: its banner image and detail URL.
 */
public class NewsHeaderItem implements Serializable {

	/**
	 * A fixed id keeps earlier serialized forms readable while the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private ImageInfo bannerImage;
	private String detailURL;

	public ImageInfo getBannerImage() {
		return bannerImage;
	}

	public void setBannerImage(ImageInfo bannerImage) {
		this.bannerImage = bannerImage;
	}

	public String getDetailURL() {
		return detailURL;
	}

	public void setDetailURL(String detailURL) {
		this.detailURL = detailURL;
	}
}
