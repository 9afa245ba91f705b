/*
 * Opens the contact list with the permission already granted and checks it against the two rows
 * that PhoneContacts serves. It selects and deselects rows, follows the selection to Selected_data
 * and on to the connection screen, and backs out again. Rows are read and tapped through their
 * view holders, which exist once start and next have drained the looper.
 */
package com.tallaVia;

import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.store.ContactStore;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ContactListActivity and Selected_data: the phone's contacts, selected, shown and cleared. */
public class ContactsTest extends AppTest {

    /** From FirstActivity's free trial and Multitrack's multi, with the permission granted. */
    static ContactListActivity openContacts() {
        // Granting first lets multi go straight to the list instead of asking.
        grantContacts();
        FirstActivity first = start(FirstActivity.class);
        tap(first, R.id.ly_freetrial);
        Multitrack multitrack = next(first, Multitrack.class);
        tap(multitrack, R.id.ly_multi);
        return next(multitrack, ContactListActivity.class);
    }

    static RecyclerView list(ContactListActivity contacts) {
        return (RecyclerView) contacts.findViewById(R.id.contactlistrec);
    }

    static String row(RecyclerView list, int position) {
        // Returns null for a row that is not laid out, so the position asked for must be on
        // screen.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return ((TextView) holder.itemView.findViewById(R.id.contact_name)).getText() + " "
                + ((TextView) holder.itemView.findViewById(R.id.contact_number)).getText();
    }

    static boolean checked(RecyclerView list, int position) {
        return ((CheckBox) list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.contact_selected)).isChecked();
    }

    static void tapRow(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    @Test
    public void contactsAreListedSelectedAndShownThenConnected() {
        ContactListActivity contacts = openContacts();
        RecyclerView list = list(contacts);
        // One row for each row that PhoneContacts returns.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Ann 5550001111", row(list, 0));
        assertEquals("Bob 5550002222", row(list, 1));

        // The taps go Ann, then Bob, then Bob again: Bob is deselected and removed, so only Ann's
        // box is checked and the store holds one contact.
        tapRow(list, 0);
        tapRow(list, 1);
        tapRow(list, 1);
        assertTrue(checked(list, 0));
        assertFalse(checked(list, 1));
        assertEquals(1, ContactStore.getSelected().size());
        // Selecting Bob again puts him after Ann in the store, which is the order the selected
        // screen then shows.
        tapRow(list, 1);
        assertTrue(checked(list, 1));

        tap(contacts, R.id.next);
        Selected_data selected = next(contacts, Selected_data.class);
        RecyclerView shown = (RecyclerView) selected.findViewById(R.id.selectedlist);
        assertEquals(2, shown.getAdapter().getItemCount());
        assertEquals("Ann 5550001111", row(shown, 0));
        assertEquals("Bob 5550002222", row(shown, 1));
        tap(selected, R.id.neststep);
        next(selected, ConnectionActivity.class);
    }

    @Test
    public void nextWithNoContactSelectedAsksForOne() {
        ContactListActivity contacts = openContacts();
        tap(contacts, R.id.next);
        assertEquals("Please Select Contact", ShadowToast.getTextOfLatestToast());
        // No next intent means the list stayed put after the toast.
        assertNull(shadowOf(contacts).getNextStartedActivity());
    }

    @Test
    public void selectionBackArrowClearsTheSelectionAndReopensTheList() {
        ContactListActivity contacts = openContacts();
        tapRow(list(contacts), 0);
        tap(contacts, R.id.next);
        Selected_data selected = next(contacts, Selected_data.class);

        // The back arrow empties the store, finishes the selected screen and starts the list
        // again.
        tap(selected, R.id.asdback);
        assertTrue(ContactStore.getSelected().isEmpty());
        assertTrue(selected.isFinishing());
        RecyclerView list = list(next(selected, ContactListActivity.class));
        // Ann was selected before the back arrow, yet the new list shows her unchecked.
        assertFalse(checked(list, 0));
    }
}
