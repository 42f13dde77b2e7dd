/*
 * Hosts the game on Android. onCreate sets the feature switches from the launch intent before the
 * game object is built, then adds a banner unless the build is premium or no ad network is on.
 * Every request-handler method wraps its work in runOnUiThread, so the game may call it from any
 * thread. The adView, progressDlg and disclaimerDlg fields are read and written only inside those
 * UI-thread runnables. The show, reload and dispose calls check adView for null, so they do
 * nothing before createAds has run or after disposeAds has.
 */
package com.cyderen.sheep.game;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

/**
 * The launcher: picks the variant from the intent extra "variant" (0 free, 1 premium, 2 tap
 * sheep) and runs SheepGame. The game calls the handler from the GL thread, so each request is
 * carried out on the UI thread.
 */
public class SheepGameActivity extends AndroidApplication implements IActivityRequestHandler {

	public static final String EXTRA_VARIANT = "variant";
	private static final String AD_UNIT_ID = "sheep-game-banner";
	private static final String PREMIUM_MARKET_URI = "market://details?id=com.cyderen.sheep.game.premium";

	private ProgressDialog progressDlg;
	private AlertDialog disclaimerDlg;
	private AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The switches must be set before SheepGame is constructed, because the ad check below
		// reads them. A missing extra gives variant 0, and FeaturesTest shows that an unknown
		// value such as 7 also ends up as variant 0.
		Features.setFeatures(getIntent().getIntExtra(EXTRA_VARIANT, 0));
		Log.d("ILO", "SheepGameActivity.onCreate()/variant: " + Features.FEATURE_VARIANT_ID);

		initialize(new SheepGame(this, this), false);

		// Ads need an ad network flag and a non-premium build; AdsTest checks that variant 1
		// leaves no AdView in the content view.
		if ((Features.FEATURE_ENABLE_ADMOB || Features.FEATURE_ENABLE_LEADBOLT) && !Features.BUILD_FOR_PREMIUM)
			createAds();
	}

	@Override
	protected void onDestroy() {
		disposeAds();
		super.onDestroy();
	}

	@Override
	public void createAds() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// adView is assigned only inside this runnable, so calls posted before it runs
				// still find null and are skipped.
				adView = new AdView(SheepGameActivity.this, AD_UNIT_ID);
				// The listener is passed through getHandle(), the AdListener object that
				// IAdListener exposes.
				adView.setAdListener(new ActivityAdListener().getHandle());
				// The banner lies over the bottom of the game view.
				addContentView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
				// The first load starts right away, which is why AdsTest already counts one failed
				// ad just after start-up.
				adView.loadAd(new AdRequest());
			}
		});
	}

	@Override
	public void showAds(final boolean show) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// GONE hides the banner without keeping its layout space.
				if (adView != null) adView.setVisibility(show ? View.VISIBLE : View.GONE);
			}
		});
	}

	@Override
	public void getNewAd(float refreshrate) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Each call sends a new AdRequest to the existing view rather than building a new
				// one.
				if (adView != null) adView.loadAd(new AdRequest());
			}
		});
	}

	@Override
	public void disposeAds() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The view is detached from its parent before destroy, and the field is cleared so
				// later show or reload calls are skipped; AdsTest checks that the banner has no
				// parent after finish.
				if (adView != null) {
					((ViewGroup) adView.getParent()).removeView(adView);
					adView.destroy();
					adView = null;
				}
			}
		});
	}

	@Override
	public void toggleProgressDlgOn() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The null check stops repeated calls from stacking dialogs; the indeterminate
				// dialog stays until toggleProgressDlgOff dismisses it and clears the field.
				if (progressDlg == null)
					progressDlg = ProgressDialog.show(SheepGameActivity.this, "", Messages.getString("SheepGameActivity.Loading"), true);
			}
		});
	}

	@Override
	public void toggleProgressDlgOff() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (progressDlg != null) {
					progressDlg.dismiss();
					progressDlg = null;
				}
			}
		});
	}

	@Override
	public void toggleDisclaimerDlgOn() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Because setCancelable(false) is set, only the OK button closes this dialog,
				// through toggleDisclaimerDlgOff, which posts its own runnable.
				disclaimerDlg = new AlertDialog.Builder(SheepGameActivity.this)
						.setTitle(Messages.getString("SheepGameActivity.Disclaimer.Title"))
						.setMessage(Messages.getString("SheepGameActivity.Disclaimer.Text"))
						.setCancelable(false)
						.setPositiveButton(Messages.getString("SheepGameActivity.Disclaimer.Ok"), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								toggleDisclaimerDlgOff();
							}
						}).show();
			}
		});
	}

	@Override
	public void toggleDisclaimerDlgOff() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (disclaimerDlg != null) {
					disclaimerDlg.dismiss();
					disclaimerDlg = null;
				}
			}
		});
	}

	@Override
	public void toggleScreenAlwaysOn() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The flag keeps the display awake while this window is shown; AppLifeTest checks
				// that it is cleared again after finish.
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			}
		});
	}

	@Override
	public void toggleScreenAlwaysOff() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			}
		});
	}

	@Override
	public void showPremiumAndroidMarket() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PREMIUM_MARKET_URI)));
			}
		});
	}
}
