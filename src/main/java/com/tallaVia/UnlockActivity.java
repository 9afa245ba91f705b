/*
 * Sets AppState.debugMode to true by one of several routes: a rewarded video reward, a tap on the
 * native ad, closing an incentivized AppLovin ad, or collecting 50 share points. A progress dialog
 * that cannot be cancelled opens at start. The rewarded-video load decides what happens next. On
 * success the dialog is dismissed. On failure initIncentivizedAd runs, and it either takes over
 * premiumLayout's tap or switches the screen to the share option. Each unlock route shows
 * rewardedLayout and hides watchLayout. The share counters are static, so they last across
 * instances for the life of the process.
 */
package com.tallaVia;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import com.facebook.ads.Ad;

import java.util.ArrayList;
import java.util.List;

public class UnlockActivity extends AppCompatActivity
        implements RewardedVideoAdListener {

    /**
     * Taken from MobileAds with this activity as its listener. The listener is cleared in
     * onDestroy.
     */
    private RewardedVideoAd rewardedVideoAd;

    LinearLayout premiumLayout;
    LinearLayout rewardedLayout;
    LinearLayout watchLayout;
    LinearLayout startLayout;

    private NativeAd nativeAd;

    LinearLayout nativeAdLayout;
    LinearLayout nativeAdContainer;
    LinearLayout nativeAdView;

    RelativeLayout shareLayout;


    private InterstitialAd interstitialAd;

    /**
     * The result arrives only through the RewardedVideoAdListener methods below, so the listener
     * must be set before this is called.
     */
    private void loadRewardedAd() {
        rewardedVideoAd.loadAd(AdConfig.adMobInterstitialUnitId,
                new AdRequest.Builder().build());
    }

    /**
     * The close callback is empty, so this interstitial is loaded at most once per instance.
     */
    private InterstitialAd createInterstitial() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AdConfig.adMobInterstitialUnitId);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int problem) {
            }

            @Override
            public void onAdClosed() {
            }
        });
        return interstitialAd;
    }

    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);
    }

    private void showInterstitialIfLoaded() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_unlock);

        // This dialog cannot be cancelled. It is dismissed once the rewarded video loads, or in the
        // incentivized-ad callbacks, which are set up only after the rewarded video fails to load.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Created unconditionally, so showInterstitialIfLoaded in onBackPressed always has an
        // object to check.
        interstitialAd = createInterstitial();
        if (AdConfig.adsEnabled) {
            MobileAds.initialize(getApplicationContext(), AdConfig.adMobAppId);
            loadInterstitial();
        }

        premiumLayout = (LinearLayout) findViewById(R.id.ly_premium);
        rewardedLayout = (LinearLayout) findViewById(R.id.ly_rewarded);
        watchLayout = (LinearLayout) findViewById(R.id.ly_watch);
        startLayout = (LinearLayout) findViewById(R.id.ly_start);
        shareLayout = (RelativeLayout) findViewById(R.id.relative_Share);

        // These fields are declared further down the class and must be bound here, before the
        // click listeners and ad callbacks touch them.
        lockLabel = (TextView) findViewById(R.id.txt_lbl2);
        shareAppText = (TextView) findViewById(R.id.txt_shareapp);
        shareGroupText = (TextView) findViewById(R.id.txt_shareappgroup);

        personCountText = (TextView) findViewById(R.id.txt_countPerson);
        groupCountText = (TextView) findViewById(R.id.txt_countGroup);

        // Starting state: the unlocked view is hidden and the watch option is shown, until an ad
        // callback changes it.
        rewardedLayout.setVisibility(View.GONE);
        watchLayout.setVisibility(View.VISIBLE);
        nativeAdLayout = (LinearLayout) findViewById(R.id.ly_nativeaddview);


        nativeAd = new NativeAd(this, AdConfig.facebookInterstitialPlacementId);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // On a native-ad error the area is hidden and a connection toast is shown. The
                // other unlock routes are unaffected.
                nativeAdLayout.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "Please Check Internet Connection.", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                nativeAdLayout.setVisibility(View.VISIBLE);

                if (nativeAd != null) {
                    nativeAd.v();
                }

                nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
                LayoutInflater inflater = LayoutInflater.from(UnlockActivity.this);

                // Add the Native Ad View to your ad container
                nativeAdView = (LinearLayout) inflater.inflate(R.layout.nativeaddview, nativeAdContainer, false);
                nativeAdContainer.addView(nativeAdView);

                // Create native UI using the ad metadata.
                ImageView iv = (ImageView) nativeAdView.findViewById(R.id.native_ad_icon);
                TextView tv = (TextView) nativeAdView.findViewById(R.id.native_ad_title);
                MediaView mv = (MediaView) nativeAdView.findViewById(R.id.native_ad_media);
                TextView tb = (TextView) nativeAdView.findViewById(R.id.native_ad_body);
                Button bc = (Button) nativeAdView.findViewById(R.id.btn_button);
                TextView sv = (TextView) nativeAdView.findViewById(R.id.sponsored_label);
                LinearLayout aclayout = (LinearLayout) nativeAdView.findViewById(R.id.ad_choices_container);

                // Set the Text.
                tv.setText(nativeAd.getAdTitle());
                tb.setText(nativeAd.getAdBody());
                // INVISIBLE rather than GONE keeps the button's space in the layout when there is
                // no call to action.
                bc.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                bc.setText(nativeAd.getAdCallToAction());
                sv.setText(nativeAd.getAdSocialContext());

                nativeAd.l();
                AdChoicesView adChoicesView = new AdChoicesView(UnlockActivity.this, nativeAd, true);
                // Index 0 places the AdChoices view first in its container.
                aclayout.addView(adChoicesView, 0);

                // Register the Title and CTA button to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(tv);
                clickableViews.add(bc);
                // Only the title and the button are registered as clickable, with mv as the media
                // view.
                nativeAd.registerViewForInteraction(nativeAdView, mv, clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Tapping the native ad unlocks premium right away, with the same view changes as
                // onRewarded.
                AppState.debugMode = true;
                Toast.makeText(getApplicationContext(),
                        "Your Premium Version Activated.", Toast.LENGTH_LONG).show();
                rewardedLayout.setVisibility(View.VISIBLE);
                watchLayout.setVisibility(View.GONE);
                nativeAdLayout.setVisibility(View.GONE);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression

            }
        });
        nativeAd.loadAd();

        // The rewarded video uses AdConfig.adMobInterstitialUnitId in loadRewardedAd.
        MobileAds.initialize(this, AdConfig.adMobAppId);
        // The listener is set before loadRewardedAd, so the load or failure callback reaches this
        // activity.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);

        loadRewardedAd();

        premiumLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping before the video loads does nothing. If the fallback ad loads,
                // initIncentivizedAd replaces this listener.
                if (rewardedVideoAd.isLoaded()) {
                    rewardedVideoAd.show();
                }
            }
        });

        startLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UnlockActivity.this, SecondActivity.class);
                startActivity(intent);
            }
        });

        shareAppText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shareType is set before the chooser opens and is read in onActivityResult to
                // pick which counter to decrement. Request code 1 is the only one handled there.
                shareType = 0;
                shareApp(1);
            }
        });

        shareGroupText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareType = 1;
                shareApp(1);
            }
        });
    }

    // Falls back to an AppLovin incentivized ad when the rewarded video cannot be loaded.
    @Override
    public void onRewardedVideoAdFailedToLoad(int error) {
        initIncentivizedAd();
    }

    @Override
    public void onRewarded(final RewardItem rewardItem) {
        Toast.makeText(getApplicationContext(), "Your Premium Version Activated.", Toast.LENGTH_LONG).show();
        AppState.debugMode = true;
        rewardedLayout.setVisibility(View.VISIBLE);
        watchLayout.setVisibility(View.GONE);
        nativeAdLayout.setVisibility(View.GONE);
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // Dismissing here ends the start-up wait on the success path. On the failure path the
        // AppLovin callbacks dismiss it instead.
        progressDialog.dismiss();
        watchLayout.setVisibility(View.VISIBLE);
    }

    // 0 when sharing to a person, 1 when sharing to a group
    public static int shareType = 0;
    /**
     * These are static, so points and remaining counts carry across new instances of this screen
     * and are not reset here.
     */
    public static int sharePoints = 0;
    public static int personSharesLeft = 5;
    public static int groupSharesLeft = 5;
    TextView lockLabel;

    /**
     * value becomes the request code, so onActivityResult can tell a share result apart from other
     * results.
     */
    public void shareApp(int value) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                "Download Free on Play store " + getResources().getString(R.string.app_name)
                        + " app \nhttps://play.google.com/store/apps/details?id=" + getPackageName());
        startActivityForResult(Intent.createChooser(shareIntent, "Share To"), value);

    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    private AppLovinIncentivizedInterstitial incentivizedInterstitialAd;

    public void initIncentivizedAd() {
        // Each call builds a new instance and replaces the previous one in the field.
        incentivizedInterstitialAd = AppLovinIncentivizedInterstitial.create(getApplicationContext());

        incentivizedInterstitialAd.preload(null);
        // This preload's listener drives the UI: success makes premiumLayout show this ad, and
        // failure falls back to sharing.
        incentivizedInterstitialAd.preload(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                progressDialog.dismiss();
                watchLayout.setVisibility(View.VISIBLE);
                // This replaces the rewarded-video tap handler set in onCreate, so later taps try
                // the AppLovin ad instead.
                premiumLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showIncentivizedAd();
                    }
                });
            }

            @Override
            public void failedToReceiveAd(int i) {
                // On failure the dialog is still dismissed, so the screen does not stay blocked.
                // The watch option is hidden, and the share layout is shown in place of the lock
                // label.
                progressDialog.dismiss();
                watchLayout.setVisibility(View.GONE);
                shareLayout.setVisibility(View.VISIBLE);
                lockLabel.setVisibility(View.GONE);
            }
        });
    }

    public void showIncentivizedAd() {
        // If no ad is ready to display, the tap does nothing.
        if (incentivizedInterstitialAd.isAdReadyToDisplay()) {
            incentivizedInterstitialAd.show(getApplicationContext(), null, null, new AppLovinAdDisplayListener() {
                @Override
                public void adDisplayed(AppLovinAd appLovinAd) {

                }

                @Override
                public void adHidden(AppLovinAd appLovinAd) {
                    // Premium is granted when the ad is hidden. This callback does not look at how
                    // much of the ad was watched.
                    AppState.debugMode = true;
                    rewardedLayout.setVisibility(View.VISIBLE);
                    watchLayout.setVisibility(View.GONE);
                    nativeAdLayout.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Created and shown in onCreate, dismissed by the load callbacks, and dismissed again in
     * onDestroy.
     */
    private ProgressDialog progressDialog;

    // Each completed share adds 10 points; 50 points unlock the premium version.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request code 1 from shareApp counts. Any other result leaves points
        // and counters unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (shareType == 0) {
                        // Person and group shares add to the same total. For example, 3 person
                        // shares and 2 group shares give 10, 20, 30, 40 and then 50, and the fifth
                        // share unlocks. The condition holds for any total of 50 or more.
                        sharePoints = sharePoints + 10;
                        personSharesLeft--;
                        personCountText.setText(personSharesLeft + "");

                        if (sharePoints == 50 || sharePoints >= 50) {
                            AppState.debugMode = true;
                            lockLabel.setVisibility(View.GONE);
                            rewardedLayout.setVisibility(View.VISIBLE);
                            shareLayout.setVisibility(View.GONE);
                        }
                    } else {
                        // The group branch mirrors the person branch but decrements
                        // groupSharesLeft and updates its own counter text.
                        sharePoints = sharePoints + 10;
                        groupSharesLeft--;
                        groupCountText.setText(groupSharesLeft + "");

                        if (sharePoints == 50 || sharePoints >= 50) {
                            AppState.debugMode = true;
                            lockLabel.setVisibility(View.GONE);
                            rewardedLayout.setVisibility(View.VISIBLE);
                            shareLayout.setVisibility(View.GONE);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity. Any loaded interstitial is then shown over
        // the next screen.
        super.onBackPressed();
        finish();
        showInterstitialIfLoaded();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed and the native ad destroyed before super.onDestroy. Clearing the
        // rewarded listener stops later callbacks from reaching views of this destroyed instance.
        progressDialog.dismiss();
        nativeAd.destroy();
        rewardedVideoAd.setRewardedVideoAdListener(null);
        super.onDestroy();
    }

    /**
     * These are bound in onCreate. The two count views show the static remaining-share counters
     * after each successful share.
     */
    TextView shareAppText, shareGroupText, personCountText, groupCountText;
}
