/*
 * Offers a single-contact path that opens SecondActivity and a multi-contact path that opens
 * ContactListActivity only once READ_CONTACTS is known to be granted. The grant is tracked through
 * FirstActivity's static isPermissionGranted flag, which this screen's onResume sets. While that
 * flag is false, the multi tap requests the permission with code 1 instead. Both paths try a
 * Facebook interstitial loaded in onCreate when ads are enabled, then finish this screen.
 */
package com.tallaVia;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import android.support.v7.app.AppCompatActivity;
import android.support.v4.content.ContextCompat;

public class Multitrack extends AppCompatActivity {

    /**
     * A separate static helper from FirstActivity's, shared by every Multitrack instance.
     */
    public static PermissionHelper permissionHelper = new PermissionHelper();

    LinearLayout singleTrackLayout, multiTrackLayout;

    InterstitialAd interstitialAd;

    /**
     * Loads one interstitial per activity instance; the listener is empty, so nothing reloads
     * after a show or a failure.
     */
    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this, AdConfig.facebookInterstitialPlacementId);
        interstitialAd.setAdListener(new InterstitialAdListener() {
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
        interstitialAd.loadAd();
    }

    private void showInterstitialAd(){
        if (interstitialAd != null && interstitialAd.isAdLoaded()){
            interstitialAd.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.multitrack);

        if (AdConfig.adsEnabled) {
            loadInterstitialAd();
        }

        singleTrackLayout = (LinearLayout) findViewById(R.id.ly_single);
        multiTrackLayout = (LinearLayout) findViewById(R.id.ly_multi);

        singleTrackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built with the application context; startActivity is still called on this
                // activity, so no new-task flag is needed.
                Intent n = new Intent(getApplicationContext(), SecondActivity.class);
                startActivity(n);

                showInterstitialAd();

                finish();
            }
        });

        multiTrackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FirstActivity.isPermissionGranted){
                    Intent n = new Intent(getApplicationContext(), ContactListActivity.class);
                    startActivity(n);

                    showInterstitialAd();

                    finish();
                }else {
                    // Leaves the screen open; the tap has to be repeated once onResume has seen
                    // the grant.
                    permissionHelper.checkAndRequestPermissions(Multitrack.this,
                            Manifest.permission.READ_CONTACTS, 1);
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Writes into FirstActivity's flag so both screens see the same grant; a denial leaves the
        // flag as it was.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED){
            FirstActivity.isPermissionGranted = true;
        }
    }
}
