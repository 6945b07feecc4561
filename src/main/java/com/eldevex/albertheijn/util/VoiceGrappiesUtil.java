/*
 * Recognises four spoken keywords that trigger videos. For a keyword it picks a video stream sized
 * to the screen, a web link, and the tracking action to record. isGrappie lowercases its input
 * before the lookup, but the other three methods compare with equals, so callers must pass the
 * lowercase keyword. An unrecognised keyword makes each of those three return null.
 */
package com.eldevex.albertheijn.util;

import android.net.Uri;

import org.apache.commons.lang.ArrayUtils;

public class VoiceGrappiesUtil {

	/**
	 * These four strings are matched literally in getVideoUri, getExternalVideoUrl and getAction,
	 * so a keyword added here also needs branches in each of those.
	 */
	private final static String[] keywords = new String[] { "bietjes", "popcorn", "nootjes", "drumsticks" };

	/**
	 * term must be non-null, because toLowerCase is called on it directly.
	 */
	public static boolean isGrappie(String term) {
		return ArrayUtils.contains(keywords, term.toLowerCase());
	}

	public static Uri getVideoUri(String keyword, int screenWidth, int screenHeight) {
		Uri video = null;

		// Every keyword uses the same size ladder. A width under 320 gives the smallest file and
		// under 480 the next. Otherwise a height above 800 chooses the third file over the fourth.
		// For example, 480x854 gets the third and 480x800 the fourth.
		if (keyword.equals("bietjes")) {
			if (screenWidth < 320) {
				video = Uri.parse("http://media01.video.example/grocer/Bietjes_240x300VBR1.mp4");
			} else if (screenWidth < 480) {
				video = Uri.parse("http://media03.video.example/grocer/Bietjes_320x456VBR1.mp4");
			} else if (screenHeight > 800) {
				video = Uri.parse("http://media04.video.example/grocer/Bietjes_424x720VBR1.mp4");
			} else {
				video = Uri.parse("http://media04.video.example/grocer/Bietjes_454x720VBR2.mp4");
			}
		} else if (keyword.equals("popcorn")) {
			if (screenWidth < 320) {
				video = Uri.parse("http://media03.video.example/grocer/Popcorn_240x300VBR1.mp4");
			} else if (screenWidth < 480) {
				video = Uri.parse("http://media04.video.example/grocer/Popcorn_320x456VBR1.mp4");
			} else if (screenHeight > 800) {
				video = Uri.parse("http://media01.video.example/grocer/Popcorn_424x720VBR1.mp4");
			} else {
				video = Uri.parse("http://media03.video.example/grocer/Popcorn_454x720VBR2.mp4");
			}
		} else if (keyword.equals("nootjes")) {
			if (screenWidth < 320) {
				video = Uri.parse("http://media02.video.example/grocer/Nootjes_240x300VBR1.mp4");
			} else if (screenWidth < 480) {
				video = Uri.parse("http://media02.video.example/grocer/Nootjes_320x456VBR1.mp4");
			} else if (screenHeight > 800) {
				video = Uri.parse("http://media02.video.example/grocer/Nootjes_424x720VBR1.mp4");
			} else {
				video = Uri.parse("http://media01.video.example/grocer/Nootjes_454x720VBR2.mp4");
			}
		} else if (keyword.equals("drumsticks")) {
			if (screenWidth < 320) {
				video = Uri.parse("http://media01.video.example/grocer/DrSticks_240x300VBR1.mp4");
			} else if (screenWidth < 480) {
				video = Uri.parse("http://media04.video.example/grocer/DrSticks_320x456VBR1.mp4");
			} else if (screenHeight > 800) {
				video = Uri.parse("http://media04.video.example/grocer/DrSticks_424x720VBR1.mp4");
			} else {
				video = Uri.parse("http://media03.video.example/grocer/DrSticks_454x720VBR2.mp4");
			}
		}

		return video;
	}

	/**
	 * Returns one fixed web address per keyword, regardless of screen size.
	 */
	public static String getExternalVideoUrl(String keyword) {
		String url = null;
		if (keyword.equals("bietjes")) {
			url = "http://www.grocer.example/bie";
		} else if (keyword.equals("popcorn")) {
			url = "http://www.grocer.example/po";
		} else if (keyword.equals("nootjes")) {
			url = "http://www.grocer.example/no";
		} else if (keyword.equals("drumsticks")) {
			url = "http://www.grocer.example/kd";
		}
		return url;
	}

	public static TrackerEventAction getAction(String keyword) {
		TrackerEventAction action = null;
		if (keyword.equals("bietjes")) {
			action = TrackerEventAction.GRAPPIE_BIETJES_PLAYED;
		} else if (keyword.equals("popcorn")) {
			action = TrackerEventAction.GRAPPIE_POPCORN_PLAYED;
		} else if (keyword.equals("nootjes")) {
			action = TrackerEventAction.GRAPPIE_NOOTJES_PLAYED;
		} else if (keyword.equals("drumsticks")) {
			action = TrackerEventAction.GRAPPIE_DRUMSTICKS_PLAYED;
		}
		return action;
	}
}
