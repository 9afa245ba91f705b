/*
 * Collects a contact name and phone number, saves them to shared preferences and to
 * AppState.contactName, and then opens ConnectionActivity. A second path opens MainActivity, but
 * only when a name has already been saved. onCreate must call setContentView before loading the
 * banner and before initViews, because every view lookup depends on that layout. The preferences
 * and their editor are set up in initViews and shared by the two click listeners that write and
 * read the "Name" key. An interstitial may be shown as the screen hands off to ConnectionActivity.
 */
package com.tallaVia;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.hbb20.CountryCodePicker;

public class SecondActivity extends AppCompatActivity {

    /**
     * These view fields are null until onCreate calls initViews after the layout is set.
     */
    EditText nameInput, numberInput;
    TextView moreAppText, rateUsText, trackedContactText;

    RelativeLayout relativeOneLayout, numberLayout;

    Button freeTrialButton;

    SharedPreferences preferences;
    /**
     * One editor is created per initViews call and reused for each save, so each commit writes
     * whatever was put since the last one.
     */
    SharedPreferences.Editor preferencesEditor;

    CountryCodePicker countryCodePicker;

    private AdView adView;
    /**
     * The banner is loaded on every onCreate. The interstitial is always created, but it is loaded
     * only when AdConfig.adsEnabled is set.
     */
    private InterstitialAd interstitialAd;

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
     * The listener callbacks are empty, so a closed ad is not reloaded, and each activity instance
     * loads at most once.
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

    /**
     * When no ad has finished loading, this does nothing and does not wait.
     */
    private void showInterstitialIfLoaded() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * This needs interstitialAd to be non-null, which is why onCreate calls createInterstitial
     * before it.
     */
    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);
    }

    public void initViews() {
        moreAppText = (TextView) findViewById(R.id.txt_moreapp);
        rateUsText = (TextView) findViewById(R.id.txt_rateus);
        trackedContactText = (TextView) findViewById(R.id.txt_trackedContact);

        nameInput = (EditText) findViewById(R.id.et_entername);
        numberInput = (EditText) findViewById(R.id.et_enternumber);
        countryCodePicker = (CountryCodePicker) findViewById(R.id.ccp);

        freeTrialButton = (Button) findViewById(R.id.btn_freetrail);

        numberLayout = (RelativeLayout) findViewById(R.id.ly_enternumber);
        relativeOneLayout = (RelativeLayout) findViewById(R.id.relative_one);

        // The file name comes from AppState.preferencesName. The "Name" and "Number" keys written
        // below are read back by the tracked-contact check in the same file.
        preferences = getSharedPreferences(AppState.preferencesName, MODE_PRIVATE);
        preferencesEditor = preferences.edit();

        freeTrialButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Name is checked before number, so only the first empty field gets an error.
                // Input made only of spaces counts as empty.
                if (nameInput.getText().toString().trim().equals("")) {
                    nameInput.setError("Please Enter Name");
                } else if (numberInput.getText().toString().trim().equals("")) {
                    numberInput.setError("Please Enter Number");
                } else {
                    String numberString = numberInput.getText().toString().trim();
                    Log.d("aj12", "length===" + numberString.length());
                    // The length counts every character of the trimmed text, including spaces or
                    // '+' inside it. For example, "98765 4321" has 10 characters and passes.
                    if (numberString.length() >= 10) {
                        // The untrimmed text is stored, not the trimmed string that was checked.
                        preferencesEditor.putString("Name", nameInput.getText().toString());
                        AppState.contactName = nameInput.getText().toString();
                        preferencesEditor.putString("Number", numberInput.getText().toString());
                        // commit writes synchronously, so the "Name" check on the tracked-contact
                        // tap sees the value on a later visit.
                        preferencesEditor.commit();

                        Intent intentTemp = new Intent(SecondActivity.this, ConnectionActivity.class);
                        intentTemp.putExtra("name", AppState.contactName);
                        startActivity(intentTemp);
                        // The ad is shown after ConnectionActivity is started, and this screen is
                        // then finished, so back does not return here.
                        showInterstitialIfLoaded();
                        finish();
                        nameInput.setText(null);
                        numberInput.setText(null);
                    } else {
                        numberInput.setError("Please enter valid number");
                    }
                }
            }
        });

        trackedContactText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing key yields the "" default and is treated as no tracked contact. The
                // "Number" key is not checked.
                if (preferences.getString("Name", "").isEmpty()) {
                    Toast.makeText(SecondActivity.this, "No Tracked Contact Yet...First Add contact Detail", Toast.LENGTH_LONG).show();
                } else {
                    Intent intentTemp = new Intent(SecondActivity.this, MainActivity.class);
                    startActivity(intentTemp);
                    finish();
                }
            }
        });

        rateUsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPlayStore(SecondActivity.this, getPackageName());
            }
        });

        moreAppText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the first attempt and the fallback use the same https developer-page URI,
                // built from the account string resource.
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
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        // The action bar is hidden after the layout is set.
        getSupportActionBar().hide();

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        // Creating the ad even when ads are disabled keeps the null check in
        // showInterstitialIfLoaded from being needed. The ad then never loads, so it is never
        // shown.
        interstitialAd = createInterstitial();
        if (AdConfig.adsEnabled) {
            MobileAds.initialize(getApplicationContext(), AdConfig.adMobAppId);
            loadInterstitial();
        }

        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
