/*
 * Entry screen that sets up the ad SDKs and the contacts permission, then sends the user to
 * Multitrack for the free trial or to UnlockActivity for premium. A Facebook interstitial serves
 * the free-trial path and an AdMob interstitial serves the premium path; both are loaded only when
 * ads are enabled. The static isPermissionGranted flag is shared with Multitrack. onResume sets it
 * once READ_CONTACTS is granted, and the premium tap proceeds only when it is true, otherwise
 * asking for the permission again.
 */
package com.tallaVia;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import android.support.v7.app.AppCompatActivity;
import android.support.v4.content.ContextCompat;

public class FirstActivity extends AppCompatActivity {

    LinearLayout premiumLayout, freeTrialLayout;

    /**
     * Static, so one helper serves every instance; this class uses request code 0 at startup and 1
     * from the premium tap.
     */
    public static PermissionHelper permissionHelper = new PermissionHelper();

    /**
     * Set only to true, here in onResume and in Multitrack's onResume; nothing in these files sets
     * it back to false.
     */
    public static boolean isPermissionGranted = false;

    private AdView adView;

    InterstitialAd facebookInterstitial;
    private com.google.android.gms.ads.InterstitialAd adMobInterstitial;


    private void loadInterstitialAd() {
        facebookInterstitial = new InterstitialAd(this, AdConfig.facebookInterstitialPlacementId);
        facebookInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }
        });
        //loading interstitial ads
        facebookInterstitial.loadAd();
    }

    private void showInterstitialAd() {
        if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
            facebookInterstitial.show();
        }
    }

    /**
     * The AdMob interstitial is created on every start, even with ads disabled. In that case
     * loadAdMobAd is never called, so isLoaded stays false and showAdMobInterstitial does nothing.
     */
    private com.google.android.gms.ads.InterstitialAd createAdMobInterstitial() {
        com.google.android.gms.ads.InterstitialAd interstitial = new com.google.android.gms.ads.InterstitialAd(this);
        interstitial.setAdUnitId(AdConfig.adMobInterstitialUnitId);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
            }

            @Override
            public void onAdLoaded() {

            }

            // Starts the next load as soon as a shown ad is dismissed, so a later
            // showAdMobInterstitial has a fresh ad.
            @Override
            public void onAdClosed() {
                // reload ad
                loadAdMobAd();
            }
        });
        return interstitial;
    }

    /**
     * Needs adMobInterstitial to be assigned first, which onCreate does before any call reaches
     * here.
     */
    private void loadAdMobAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        adMobInterstitial.loadAd(adRequest);
    }

    private void showAdMobInterstitial() {
        if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
            adMobInterstitial.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_first);

        AppLovinSdk.initializeSdk(this);


        adMobInterstitial = createAdMobInterstitial();


      if (AdConfig.adsEnabled) {
          loadInterstitialAd();

          MobileAds.initialize(getApplicationContext(), AdConfig.adMobAppId);


          loadAdMobAd();
      }

        // Asks for READ_CONTACTS at startup. No permission result callback is overridden here, so
        // the grant is picked up by onResume when the activity comes back to the foreground.
        permissionHelper.checkAndRequestPermissions(FirstActivity.this, Manifest.permission.READ_CONTACTS, 0);

        //banner ads
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        freeTrialLayout = (LinearLayout) findViewById(R.id.ly_freetrial);
        premiumLayout = (LinearLayout) findViewById(R.id.ly_premium);

        freeTrialLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(FirstActivity.this, Multitrack.class));
                showInterstitialAd();
                finish();
            }
        });

        premiumLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPermissionGranted) {
                    startActivity(new Intent(FirstActivity.this, UnlockActivity.class));

                    showAdMobInterstitial();
                    finish();
                } else {
                    permissionHelper.checkAndRequestPermissions(FirstActivity.this, Manifest.permission.READ_CONTACTS, 1);
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checked on every resume, so a grant made in the dialog or in system settings is seen the
        // next time this screen returns.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            isPermissionGranted = true;
        }
    }
}
