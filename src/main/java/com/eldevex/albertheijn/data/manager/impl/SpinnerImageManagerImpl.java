/*
 * Gives spinner images their own ImageManagerImpl instance, a Guice singleton built through the
 * parent constructor with the RoboApplication, separate from the main image manager.
 */
package com.eldevex.albertheijn.data.manager.impl;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.eldevex.albertheijn.data.manager.SpinnerImageManager;

import roboguice.application.RoboApplication;

/**
 * Separate ImageManagerImpl instance for spinner images.
 */
@Singleton
public class SpinnerImageManagerImpl extends ImageManagerImpl implements SpinnerImageManager {

	@Inject
	public SpinnerImageManagerImpl(RoboApplication application) {
		super(application);
	}
}
