/*
 * Roboguice base for the app's activity groups, adding nothing to RoboActivityGroup.
 */
package com.eldevex.albertheijn.ui.activity;

import roboguice.activity.RoboActivityGroup;

public abstract class AbstractBaseActivityGroup extends RoboActivityGroup {
}
