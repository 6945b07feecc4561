package nl.ah.appie.zalbebex.ui

import app.feed.content.ZalbeBexVideoBaseActivity

/**
 * Displays a zalbebex video.
 */
class ZalbeBexVideoActivity : ZalbeBexVideoBaseActivity()
