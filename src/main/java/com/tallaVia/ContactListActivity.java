/*
 * Lists every phone entry from the device contacts in a RecyclerView and lets the user move on
 * once a selection exists. Contacts are read synchronously in onCreate into the contacts field and
 * handed to ContactAdapter, while the selection is read back through ContactStore.getSelected()
 * rather than from this class. The next button opens Selected_data only when that selection is
 * non-empty, and the add button opens SecondActivity; both finish this screen. A Facebook
 * interstitial is loaded up front when ads are enabled and is shown after the move to
 * Selected_data.
 */
package com.tallaVia;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.adapter.ContactAdapter;
import com.store.ContactStore;
import com.model.ContactItem;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.ArrayList;

import android.support.v7.app.AppCompatActivity;

public class ContactListActivity extends AppCompatActivity {

    RecyclerView contactRecycler;
    Button nextButton;
    /**
     * Filled by loadContacts, which appends to this list and returns it, so each call adds every
     * row again.
     */
    ArrayList<ContactItem> contacts = new ArrayList<>();
    ContactAdapter adapter;
    ImageView addContactButton;

    InterstitialAd interstitialAd;

    /**
     * Creates the interstitial with the configured placement and starts its load; all listener
     * callbacks are empty, so nothing reacts to errors or dismissal.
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
     * Does nothing unless the load begun in onCreate has completed, which also covers the case
     * where ads are disabled and the field is null.
     */
    private void showInterstitialAd(){
        if (interstitialAd != null && interstitialAd.isAdLoaded()){
            interstitialAd.show();
        }
    }

    /**
     * Queries phone-number data rows rather than contacts, so a contact with two numbers yields
     * two items and one with no number yields none. Each row becomes a ContactItem of display
     * name, number and false, and an empty result returns the list unchanged.
     */
    public ArrayList<ContactItem> loadContacts() {
        Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        String[] projection = new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        int indexName =
                cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
        int indexNumber =
                cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
        // moveToFirst returns false on an empty cursor, which skips the do-while so no row is read
        // from an empty result.
        if (cursor.moveToFirst()) {
            do {
                ContactItem contact = new ContactItem(cursor.getString(indexName), cursor.getString(indexNumber), false);
                contacts.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return contacts;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_contact_list);

        if (AdConfig.adsEnabled) {
            loadInterstitialAd();
        }

        nextButton = (Button) findViewById(R.id.next);
        addContactButton = (ImageView) findViewById(R.id.addcontact);

        contactRecycler = (RecyclerView) findViewById(R.id.contactlistrec);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        contactRecycler.setLayoutManager(mLayoutManager);

        // The list is built here on the main thread, before the adapter is attached.
        adapter = new ContactAdapter(this, loadContacts(), 0);
        contactRecycler.setAdapter(adapter);

        addContactButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ContactListActivity.this, SecondActivity.class));
                finish();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both a null and an empty selection lead to the toast, and the screen stays open.
                if (ContactStore.getSelected() != null && ContactStore.getSelected().size() > 0) {
                    startActivity(new Intent(ContactListActivity.this, Selected_data.class));

                    finish();

                    showInterstitialAd();
                } else {
                    Toast.makeText(ContactListActivity.this, "Please Select Contact", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }
}
