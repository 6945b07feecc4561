/*
 * Plays a video picked by a keyword extra, with overlay screens for loading and for after
 * playback. onCreate places the close and play-again buttons using margins chosen by the screen's
 * exact pixel height and converted by density. It then wires the listeners, builds the video URI
 * from the keyword and the screen size, starts playback and records a tracker event. When the
 * video is prepared the loading screen is hidden, and when it completes the video is swapped for
 * the played screen. Play again reverses that swap, restarts the video and tracks the event again,
 * and close finishes the activity.
 */
package com.eldevex.albertheijn.ui.activity.movieviewer;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.eldevex.albertheijn.R;
import com.eldevex.albertheijn.ui.activity.AbstractBaseActivity;
import com.eldevex.albertheijn.util.TrackerEventCategory;
import com.eldevex.albertheijn.util.VoiceGrappiesUtil;

import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

public class VideoViewerActivity extends AbstractBaseActivity {
	
	/**
	 * The intent extra key for the keyword; the injection marks it as required.
	 */
	public static final String KEYWORD = "keyword";
	
	@InjectView(R.id.video_view)
	private VideoView videoView;
	
	@InjectExtra(value = KEYWORD, optional = false)
	private String keyword;
	
	@InjectView(R.id.loading_screen)
	private View loadingScreen;
	
	@InjectView(R.id.video_played_screen)
	private View videoPlayedScreen;
	
	@InjectView(R.id.play_video_again)
	private Button playAgain;
	
	@InjectView(R.id.close_video)
	private ImageView closeVideo;
	
	@Override
	protected String googleAnalyticsName() {
		return "video_viewer";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.videoviewer);
		// The keyword is read again straight from the extras, which must be non-null here or this
		// call throws.
		keyword = getIntent().getExtras().getString(KEYWORD);
		
		final RelativeLayout.LayoutParams linearParamsCloseVideo = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		final RelativeLayout.LayoutParams linearParamsPlayAgain = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		// Position the close and play-again buttons depending on the screen height
		switch (getScreenDim().heightPixels) {
		case 800:
			linearParamsCloseVideo.setMargins(0, getProperlyScaledSize(298), getProperlyScaledSize(5), 0);
			linearParamsCloseVideo.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
			closeVideo.setLayoutParams(linearParamsCloseVideo);
			
			linearParamsPlayAgain.setMargins(0, 0, 0, getProperlyScaledSize(90));
			linearParamsPlayAgain.addRule(RelativeLayout.CENTER_HORIZONTAL, 1);
			linearParamsPlayAgain.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
			playAgain.setLayoutParams(linearParamsPlayAgain);
			break;
		case 854:
			linearParamsCloseVideo.setMargins(0, getProperlyScaledSize(297), getProperlyScaledSize(5), 0);
			linearParamsCloseVideo.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
			closeVideo.setLayoutParams(linearParamsCloseVideo);
			
			linearParamsPlayAgain.setMargins(0, 0, 0, getProperlyScaledSize(95));
			linearParamsPlayAgain.addRule(RelativeLayout.CENTER_HORIZONTAL, 1);
			linearParamsPlayAgain.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
			playAgain.setLayoutParams(linearParamsPlayAgain);
			break;
		case 480:
			linearParamsCloseVideo.setMargins(0, getProperlyScaledSize(265), getProperlyScaledSize(5), 0);
			linearParamsCloseVideo.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
			closeVideo.setLayoutParams(linearParamsCloseVideo);
			
			linearParamsPlayAgain.setMargins(0, 0, 0, getProperlyScaledSize(70));
			linearParamsPlayAgain.addRule(RelativeLayout.CENTER_HORIZONTAL, 1);
			linearParamsPlayAgain.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
			playAgain.setLayoutParams(linearParamsPlayAgain);
			break;
		case 320:
			linearParamsCloseVideo.setMargins(0, getProperlyScaledSize(255), getProperlyScaledSize(5), 0);
			linearParamsCloseVideo.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
			closeVideo.setLayoutParams(linearParamsCloseVideo);
			
			linearParamsPlayAgain.setMargins(0, 0, 0, getProperlyScaledSize(25));
			linearParamsPlayAgain.addRule(RelativeLayout.CENTER_HORIZONTAL, 1);
			linearParamsPlayAgain.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
			playAgain.setLayoutParams(linearParamsPlayAgain);
			break;
		default:
			// The default uses the same margins as the 480 case.
			linearParamsCloseVideo.setMargins(0, getProperlyScaledSize(265), getProperlyScaledSize(5), 0);
			linearParamsCloseVideo.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
			closeVideo.setLayoutParams(linearParamsCloseVideo);

			linearParamsPlayAgain.setMargins(0, 0, 0, getProperlyScaledSize(70));
			linearParamsPlayAgain.addRule(RelativeLayout.CENTER_HORIZONTAL, 1);
			linearParamsPlayAgain.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
			playAgain.setLayoutParams(linearParamsPlayAgain);
		}
		
		closeVideo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();				
			}
		});
		
		playAgain.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// This reverses what the completion listener did and shows the loading screen
				// again before restarting the video.
				videoPlayedScreen.setVisibility(View.GONE);
				videoView.setVisibility(View.VISIBLE);
				loadingScreen.setVisibility(View.VISIBLE);
				videoView.start();
				// Each replay is tracked with the same category, action and value as the first
				// play.
				getTrackerManager().trackEvent(TrackerEventCategory.CATEGORY_GRAPPIE, VoiceGrappiesUtil.getAction(keyword), "", 1);
			}
		});
		
		// The screen width and height are passed along so the chosen URI can depend on the display
		// size.
		videoView.setVideoURI(VoiceGrappiesUtil.getVideoUri(keyword, getScreenDim().widthPixels, getScreenDim().heightPixels));
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				videoPlayedScreen.setVisibility(View.VISIBLE);
				videoView.setVisibility(View.GONE);
			}
		});
		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			
			@Override
			public void onPrepared(MediaPlayer mp) {
				loadingScreen.setVisibility(View.GONE);
			}
		});
		videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				// Returning false marks the error as not handled here, which leaves it to
				// VideoView's own default handling.
				return false;
			}
		});
		// VideoView accepts start before preparation finishes and begins playing once it is
		// prepared; the loading screen stays up until onPrepared hides it.
		videoView.start();
		getTrackerManager().trackEvent(TrackerEventCategory.CATEGORY_GRAPPIE, VoiceGrappiesUtil.getAction(keyword), "", 1);
	}
	
	private int getProperlyScaledSize(final int nonScaledSize){
		// Converts a density-independent size to pixels and rounds by adding 0.5 before
		// truncating. For example, 95 at density 1.5 gives 142.5 + 0.5 = 143.
		return (int) (nonScaledSize * getBaseContext().getResources().getDisplayMetrics().density + 0.5f);
	}
	
	/**
	 * Get the width and height pixels of the screen.
	 */
	private DisplayMetrics getScreenDim() {
		// Each call fills a new DisplayMetrics from the default display, so onCreate queries the
		// display once per call.
		final DisplayMetrics dm;
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm;
	}
}
