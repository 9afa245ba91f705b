/*
 * Shows a connecting screen for the contact name held in AppState. A ripple animation runs, and
 * after four seconds the phone view appears with a success message. Tapping the phone image opens
 * MainActivity, tries to show a Facebook interstitial, hides the phone view and finishes this
 * screen. The interstitial is loaded in onCreate only when ads are enabled, while the banner is
 * requested whatever the ads flag says.
 */
package com.tallaVia;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.skyfishjy.library.RippleBackground;

import android.support.v7.app.AppCompatActivity;

public class ConnectionActivity extends AppCompatActivity {


    RippleBackground rippleView;
    ImageView phoneImage;
    RelativeLayout phoneView;
    TextView connectingText, usernameText;

    private AdView adView;
    InterstitialAd interstitialAd;


    /**
     * Builds a fresh interstitial with the configured placement and starts loading it. Every
     * listener event is ignored, so a failed load leaves the ad unloaded and showInterstitialAd
     * then does nothing.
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

    /**
     * Shows the ad only if it was created and has finished loading; otherwise navigation continues
     * with no ad.
     */
    private void showInterstitialAd(){
        if (interstitialAd != null && interstitialAd.isAdLoaded()){
            interstitialAd.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_connection);


        if (AdConfig.adsEnabled) {
            loadInterstitialAd();
        }

        //banner ads
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        connectingText = (TextView) findViewById(R.id.connecting);

        rippleView = (RippleBackground) findViewById(R.id.ripple);
        phoneImage = (ImageView) findViewById(R.id.iv_phone);
        phoneView = (RelativeLayout) findViewById(R.id.iv_phoneview);
        usernameText = (TextView) findViewById(R.id.txt_username);
        usernameText.setText(AppState.contactName);
        rippleView.startRippleAnimation();

        // After 4000 ms the phone view is made visible and the status text changes. The
        // no-argument Handler posts to the looper of the thread running onCreate, which is the
        // main thread here.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                phoneView.setVisibility(View.VISIBLE);
                connectingText.setText("Connected Successfully");
            }
        },4000);


        phoneImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Toast.makeText(getApplicationContext(), "Connected",
                        Toast.LENGTH_SHORT).show();
                Intent n = new Intent(ConnectionActivity.this, MainActivity.class);

                startActivity(n);

                showInterstitialAd(); //show interstitial ad

                // Hiding the view and finishing come after the ad call, so the interstitial is
                // requested while this activity is still the one in front.
                phoneView.setVisibility(View.INVISIBLE);
                finish();
            }
        });

    }
}
