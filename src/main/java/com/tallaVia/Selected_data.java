/*
 * Lists the contacts held in ContactStore's selected list and lets the user go on to
 * ConnectionActivity or go back to pick again. The list comes from the shared static store, not
 * from intent extras, so ContactListActivity must fill it before starting this screen. Both ways
 * back clear that selection before reopening ContactListActivity. An interstitial is reloaded
 * after each close.
 */
package com.tallaVia;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.adapter.ContactAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.model.ContactItem;
import com.store.ContactStore;

import java.util.ArrayList;

public class Selected_data extends AppCompatActivity {

    RecyclerView contactList;
    /**
     * This is the list returned by ContactStore.getSelected, handed straight to the adapter.
     */
    ArrayList<ContactItem> contacts;
    TextView nextStepText;
    ImageView backImage;

    private InterstitialAd interstitialAd;

    /**
     * onAdClosed loads a fresh ad, so a later showInterstitialIfLoaded call in this instance can
     * show again.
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


    /**
     * super.onBackPressed finishes this activity. The selection is then cleared and
     * ContactListActivity is started fresh.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ContactStore.clearSelected();
        startActivity(new Intent(Selected_data.this, ContactListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_selected_data);

        interstitialAd = createInterstitial();
        if (AdConfig.adsEnabled) {
            MobileAds.initialize(getApplicationContext(), AdConfig.adMobAppId);
            loadInterstitial();
        }

        contactList = (RecyclerView) findViewById(R.id.selectedlist);
        nextStepText = (TextView) findViewById(R.id.neststep);
        backImage = (ImageView) findViewById(R.id.asdback);

        contacts = ContactStore.getSelected();

        LinearLayoutManager layoutManager
                = new LinearLayoutManager(getApplicationContext());
        contactList.setLayoutManager(layoutManager);

        ContactAdapter selectedContactAdapter = new ContactAdapter(Selected_data.this, contacts, 1);
        contactList.setAdapter(selectedContactAdapter);

        nextStepText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // If the selection is null or empty, the user is sent back to the list with a
                // toast instead of moving forward.
                if (ContactStore.getSelected() != null && ContactStore.getSelected().size() > 0) {
                    Intent intentTemp = new Intent(Selected_data.this, ConnectionActivity.class);
                    startActivity(intentTemp);
                    // The ad is shown only on the forward path, after ConnectionActivity has been
                    // started.
                    showInterstitialIfLoaded();
                } else {
                    startActivity(new Intent(Selected_data.this, ContactListActivity.class));
                    Toast.makeText(Selected_data.this, "Please Select Contact", Toast.LENGTH_SHORT).show();
                }
                // finish runs on both branches, so this screen never stays on the back stack
                // behind the next one.
                finish();
            }
        });

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This matches onBackPressed: the selection is cleared before the list reopens, so
                // earlier picks do not carry over.
                ContactStore.clearSelected();
                startActivity(new Intent(Selected_data.this, ContactListActivity.class));
                finish();
            }
        });
    }
}
