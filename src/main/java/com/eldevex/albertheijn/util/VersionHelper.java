/*
 * Supplies app identity strings, each computed on first request and kept in a static field: app
 * name, client version, URL-encoded device model, a user-agent built from those plus Android SDK
 * and release, and package version info.
 */
package com.eldevex.albertheijn.util;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.eldevex.albertheijn.data.domain.member.Member;

import java.io.UnsupportedEncodingException;

public class VersionHelper {

	public static class AppieVersionInfo {
		private int versionCode;
		private String versionName;

		/**
		 * If the package lookup throws, the warning is logged and the fields keep their defaults
		 * of 0 and null.
		 */
		public AppieVersionInfo(Application app) {
			try {
				PackageInfo packageInfo = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
				versionCode = packageInfo.versionCode;
				versionName = packageInfo.versionName;
			} catch (Exception e) {
				Log.w("Could not load packageManager or PackageInfo: " + e.getMessage());
			}

		}

		public final int getVersionCode() {
			return versionCode;
		}

		public final String getVersionName() {
			return versionName;
		}
	}

	private static String appName = null, version = null, userAgent = null;
	private static String model = null;

	private static AppieVersionInfo appInfo = null;

	public static final String getAppName() {
		if (appName == null) {
			appName = "Appie";
		}
		return appName;
	}

	public static final String getClientVersion() {
		if (version == null) {
			version = "2.2.3";
		}
		return version;
	}

	public static final String getModel() {
		if (model == null) {
			model = android.os.Build.MODEL;

			try {
				model = java.net.URLEncoder.encode(model, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return model;
	}

	/**
	 * The string is cached only when a non-null member is passed. With null it is rebuilt on each
	 * call and has no Member part. Once cached, every later call returns the first member's ID,
	 * whatever member is passed.
	 */
	public static String getUserAgent(Member activeMember) {
		if (userAgent == null) {
			StringBuilder userAgentBuilder = new StringBuilder();
			userAgentBuilder.append(getAppName()).append("/").append(getClientVersion());
			userAgentBuilder.append(" Model/");
			// The encoded model is followed directly by the SDK string, with no separator.
			userAgentBuilder.append(getModel()).append(android.os.Build.VERSION.SDK);
			userAgentBuilder.append(" Android/").append(android.os.Build.VERSION.RELEASE);
			if (activeMember == null) {
				return userAgentBuilder.toString();
			}
			userAgentBuilder.append(" Member/").append(activeMember.getMemberID());

			userAgent = userAgentBuilder.toString();
		}
		return userAgent;
	}

	/**
	 * The first Application passed builds the cached instance, and later arguments are not read.
	 */
	public static AppieVersionInfo getAppVersionInfo(Application app) {
		if (appInfo == null) {
			appInfo = new AppieVersionInfo(app);
		}
		return appInfo;
	}
}
