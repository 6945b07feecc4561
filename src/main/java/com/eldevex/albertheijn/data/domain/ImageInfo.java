/*
 * Describes one image by URL, size and an offline flag. Identity and hash code depend only on the
 * URL, and a digest of that URL is computed on first request and cached.
 */
package com.eldevex.albertheijn.data.domain;

import com.eldevex.albertheijn.util.AuthenticateUtil;

import java.io.Serializable;

public class ImageInfo implements Serializable
{
    private static final long serialVersionUID = -3521723651767441528L;

    /**
     * Both constructors overwrite this initial value, so the no-argument form leaves the URL null
     * rather than empty.
     */
    private String imageURL = "";
    private int width;
    private int height;
    /**
     * Cache for getHash; there is no URL setter, so once filled it stays consistent with imageURL.
     */
    private String hash = null;

    /**
     * Set to true if the reference to the image points to a local (offline) location.
     */
    private boolean local = false;

    public ImageInfo()
    {
        width = 0;
        height = 0;
        imageURL = null;
    }

    public ImageInfo(String url, int w, int h)
    {
        width = w;
        height = h;
        imageURL = url;
    }

    public final int getHeight()
    {
        return height;
    }

    public final String getURL()
    {
        return imageURL;
    }

    public final int getWidth()
    {
        return width;
    }

    public String getHash()
    {
        // With a null URL nothing is computed and null is returned on every call.
        if ((hash == null) && (imageURL != null))
        {
            // The hash is formed from the url and the newly formed hash is
            // stored.
            hash = AuthenticateUtil.calculateMD5Hash(imageURL);
        }

        return hash;
    }

    public final boolean isLocal()
    {
        return local;
    }

    public final void setLocal(boolean local)
    {
        this.local = local;
    }

    @Override
    public boolean equals(Object o)
    {
        // Size and the local flag are ignored: ImageInfo("a.jpg",100,50) equals
        // ImageInfo("a.jpg",200,100), and two instances with null URLs are also equal.
        boolean equal = super.equals(o);
        if (!equal)
        {
            if (o != null && o instanceof ImageInfo)
            {
                ImageInfo oInfo = (ImageInfo) o;
                String oURL = oInfo.getURL();
                if (this.imageURL == oURL)
                {
                    equal = true;
                }
                else if (this.imageURL != null)
                {
                    equal = this.imageURL.equals(oURL);
                }
            }
        }

        return equal;
    }

    @Override
    public int hashCode()
    {
        // Hashes the URL alone, matching equals so that equal instances share a hash code.
        return (imageURL == null) ? 0 : imageURL.hashCode();
    }

}
