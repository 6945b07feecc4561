package com.eldevex.albertheijn.data.manager;

/**
 * The News manager. Implemented by {@link com.eldevex.albertheijn.data.manager.impl.NewsManagerImpl}.
 */
public interface NewsManager {

    void getNews();
}
