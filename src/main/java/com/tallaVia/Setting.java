/*
 * Settings screen with rate, share, more-apps and back actions, plus a banner and an interstitial.
 * The interstitial is created in onCreate, and it is loaded only when AdConfig.adsEnabled is set.
 * After it closes, it is reloaded. Leaving by the back key or by the back layout finishes the
 * activity and shows the interstitial if one has loaded. The rate and more-apps actions open Play
 * Store pages. Share sends a plain-text link through a chooser.
 */
package com.tallaVia;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class Setting extends AppCompatActivity {

    RelativeLayout rateUsLayout, moreAppLayout, shareAppLayout;
    LinearLayout backLayout;

    private InterstitialAd interstitialAd;
    private AdView adView;

    /**
     * Like SecondActivity.openPlayStore: the market: URI is tried first, and the https details
     * page is opened only if no activity can handle it.
     */
    public static void openPlayStore(Activity activity, String packageName) {
        try {
            activity.startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id="
                            + packageName)
            ));
        }
    }

    /**
     * Because onAdClosed requests a new ad, an ad can be shown again after the first one is
     * dismissed.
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
                loadInterstitial();
            }
        });
        return interstitialAd;
    }

    /**
     * When nothing has loaded, for example because ads are disabled, this silently does nothing.
     */
    private void showInterstitialIfLoaded() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * super.onBackPressed already finishes the activity. The interstitial is then shown, if
     * loaded, over whatever screen comes next.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        showInterstitialIfLoaded();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_setting);

        // The ad object exists whether or not ads are enabled, so later isLoaded checks work on
        // it.
        interstitialAd = createInterstitial();
        if (AdConfig.adsEnabled) {
            MobileAds.initialize(getApplicationContext(), AdConfig.adMobAppId);
            loadInterstitial();
        }

        // The banner loads regardless of AdConfig.adsEnabled.
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        rateUsLayout = (RelativeLayout) findViewById(R.id.ly_rateus);
        moreAppLayout = (RelativeLayout) findViewById(R.id.ly_moreapp);
        shareAppLayout = (RelativeLayout) findViewById(R.id.ly_shareapp);
        backLayout = (LinearLayout) findViewById(R.id.ly_back);

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad is shown before finish, the reverse of the order in onBackPressed.
                showInterstitialIfLoaded();
                finish();
            }
        });

        rateUsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPlayStore(Setting.this, getPackageName());
            }
        });

        shareAppLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text joins the share_appname string with a Play details URL built from this
                // package name. createChooser shows the picker every time, even when the user has
                // set a default app.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        "Download Free on Play store " + getResources().getString(R.string.share_appname) + " app \nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(shareIntent, "Share To"));
            }
        });

        moreAppLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the first attempt and the fallback open the same https developer page,
                // taken from the account string resource.
                Uri uri =
                        Uri.parse("https://play.google.com/store/apps/developer?id=" + getResources().getString(R.string.account));
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/developer?id="
                                    + getResources().getString(R.string.account))));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
