package com.eldevex.albertheijn.ui.activity;

import roboguice.activity.RoboActivityGroup;

/**
 * Base of the app's screens that embed other screens (the sync wizards): injected by Roboguice, as
 * {@link AbstractBaseActivity} is. The wizards report no page view of their own; the screen they embed does.
 */
public abstract class AbstractBaseActivityGroup extends RoboActivityGroup {
}
