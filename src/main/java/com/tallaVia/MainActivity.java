/*
 * Shows the name and number saved in shared preferences alongside session cards. The card times
 * are generated at random relative to the current clock, not read from any source. A refresh
 * control reveals a second card; further taps either open UnlockActivity with an interstitial or,
 * when AppState.debugMode is set, reveal a third card and then only toast. The add-contact control
 * returns to SecondActivity with an AdMob interstitial, and settings opens Setting. Both
 * interstitials load only when ads are enabled, while the banner is always requested.
 */
package com.tallaVia;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.Calendar;
import java.util.Random;

import android.support.v7.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
    LinearLayout addContactLayout, refreshLayout, settingLayout;
    CardView secondCard, thirdCard;
    /**
     * Per-instance tap counters for the refresh control. Each only ever goes from 0 to 1, so they
     * act as flags and reset whenever the activity is recreated.
     */
    int secondCardClicks = 0, getMoreLogClicks = 0, thirdCardClicks = 0;
    TextView detailName, detailNumber, usernameText, noActivityText, buttonText;
    TextView durationText1, onTimeText1, offTimeText1, durationText2, onTimeText2, offTimeText2;
    String name, number;

    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    private AdView adView;

    InterstitialAd interstitialAd;
    private com.google.android.gms.ads.InterstitialAd adMobInterstitial;


    /**
     * Fills the second card: the start is 15 to 89 minutes before now and the end a further 5 to
     * 44 minutes earlier. At 10:00 (600) with offset 30 and duration 20, the off text shows 09:30,
     * the on text shows 09:10 and the duration shows 00:20:00.
     */
    private void updateTimeTexts() {
        int startOffset = randomStartOffset(90, 15);
        int duration = randomDuration(45, 5);

        Calendar now = Calendar.getInstance();
        int nowInMinutes = (now.get(Calendar.HOUR_OF_DAY) *60) + now.get(Calendar.MINUTE);

        int startStamp = nowInMinutes - startOffset;
        // The end stamp comes out earlier than the start stamp, and it is this earlier time that
        // goes into the on text.
        int endStamp = startStamp - duration;

        String startString = formatMinutes(startStamp);
        String endString = formatMinutes(endStamp);
        // formatMinutes gives HH:MM, so the appended ":00" makes the duration read as hours,
        // minutes and zero seconds.
        String durationString = formatMinutes(duration) + ":00";

        offTimeText2.setText(startString);
        onTimeText2.setText(endString);
        durationText2.setText(durationString);
    }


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
                // Reloads after each dismissal, so the refresh path can show an ad again on later
                // taps.
                interstitialAd.loadAd();
            }
        });
        //loading interstitial ads
        interstitialAd.loadAd();
    }

    private void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }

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

            // Nothing is reloaded on close, so after one AdMob ad is shown no new one is requested
            // while this activity lives.
            @Override
            public void onAdClosed() {
            }
        });
        return interstitial;
    }

    private void showAdMobInterstitial() {
        if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
            adMobInterstitial.show();
        }
    }

    private void loadAdMobAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        adMobInterstitial.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();

        setContentView(R.layout.activity_user_detail);

        adMobInterstitial = createAdMobInterstitial();

        if (AdConfig.adsEnabled) {
            loadInterstitialAd();

            MobileAds.initialize(getApplicationContext(), AdConfig.adMobAppId);


            loadAdMobAd();
        }

        //banner ads
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Missing keys fall back to empty strings, so both detail texts stay blank until Name and
        // Number are stored.
        prefs = getSharedPreferences(AppState.preferencesName, MODE_PRIVATE);
        prefsEditor = prefs.edit();

        name = prefs.getString("Name", "");
        number = prefs.getString("Number", "");

        // Must run after name and number are read, since initViews puts them into the detail
        // texts.
        initViews();

    }

    /**
     * Returns a value from min up to max - 1; max must exceed min, because Random.nextInt throws
     * for a bound of zero or less.
     */
    public int randomStartOffset(int max, int min) {
        return new Random().nextInt(max - min) + min;
    }

    /**
     * Same range rule as randomStartOffset: for (45, 5) the result is 5 to 44.
     */
    public int randomDuration(int max, int min) {
        return new Random().nextInt(max - min) + min;
    }

    /**
     * floorMod first wraps any integer into one day, so a negative stamp becomes a time on the
     * previous day: -70 gives 1370, which prints as 22:50.
     */
    public String formatMinutes(int minutes) {
        minutes = Math.floorMod(minutes, 24 * 60);
        int hours = minutes / 60;
        minutes = minutes % 60;
        String hourString = String.format("%02d", hours);
        String minutesString = String.format("%02d", minutes);
        return hourString + ':' + minutesString;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    public void initViews() {
        addContactLayout = (LinearLayout) findViewById(R.id.iv_addContact);
        detailName = (TextView) findViewById(R.id.txt_detailname);
        detailNumber = (TextView) findViewById(R.id.txt_detailnumber);
        usernameText = (TextView) findViewById(R.id.txt_username);
        refreshLayout = (LinearLayout) findViewById(R.id.iv_refresh);
        secondCard = (CardView) findViewById(R.id.card_second);
        thirdCard = (CardView) findViewById(R.id.card_third);
        noActivityText = (TextView) findViewById(R.id.txt_noActivity);
        settingLayout = (LinearLayout) findViewById(R.id.ly_setting);
        buttonText = (TextView) findViewById(R.id.txt_btnname);
        durationText1 = (TextView) findViewById(R.id.txt_dur_1);
        onTimeText1 = (TextView) findViewById(R.id.txt_on_1);
        offTimeText1 = (TextView) findViewById(R.id.txt_off_1);
        durationText2 = (TextView) findViewById(R.id.txt_dur_2);
        onTimeText2 = (TextView) findViewById(R.id.txt_on_2);
        offTimeText2 = (TextView) findViewById(R.id.txt_off_2);

        settingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent n = new Intent(MainActivity.this, Setting.class);
                startActivity(n);
            }
        });

        detailName.setText(name);
        detailNumber.setText(number);

        // The first tap shows the second card and fills its times. Without debugMode, the second
        // tap only relabels the button to Get More Log and each later tap opens UnlockActivity.
        // With debugMode, the second tap shows the third card and later taps only toast.
        refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (secondCardClicks == 0) {
                    secondCard.setVisibility(View.VISIBLE);
                    secondCardClicks++;
                    updateTimeTexts();
                } else {
                    if (!AppState.debugMode) {
                        if (getMoreLogClicks == 0) {
                            buttonText.setText("Get More Log");
                            getMoreLogClicks++;
                        } else {
                            Intent n = new Intent(MainActivity.this, UnlockActivity.class);
                            startActivity(n);

                            showInterstitialAd();
                        }
                    } else {
                        if (thirdCardClicks == 0) {
                            thirdCard.setVisibility(View.VISIBLE);
                            thirdCardClicks++;
                        } else {
                            Toast.makeText(getApplicationContext(), "No Other Log Found for this Contact",
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        });

        addContactLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent toSecond = new Intent(MainActivity.this, SecondActivity.class);
                startActivity(toSecond);
                finish();

                // finish() has already been requested when the AdMob ad is shown; if no ad is
                // loaded, nothing extra happens.
                showAdMobInterstitial();
            }
        });


        //card view calculations

        int startOffset = randomStartOffset(240, 120);
        // The first card uses a wider window: a start 120 to 239 minutes ago and a duration of 10
        // to 99 minutes, so 100 minutes, for example, prints as 01:40:00.
        int duration = randomDuration(100, 10);

        Calendar now = Calendar.getInstance();
        int nowInMinutes = (now.get(Calendar.HOUR_OF_DAY) * 60) + now.get(Calendar.MINUTE);

        int startStamp = nowInMinutes - startOffset;
        int endStamp = startStamp - duration;

        String startString = formatMinutes(startStamp);
        String endString = formatMinutes(endStamp);
        String durationString = formatMinutes(duration) + ":00";

        offTimeText1.setText(startString);
        onTimeText1.setText(endString);
        durationText1.setText(durationString);

    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
