/*
 * One static list for the whole process: getSelected returns the live list, add appends even a
 * contact already present, and remove drops the first entry equal to the one given.
 */
package com.store;

import com.model.ContactItem;

import java.util.ArrayList;

/**
 * The contacts selected in ContactListActivity, read by Selected_data.
 */
public class ContactStore {

    private static final ArrayList<ContactItem> selected = new ArrayList<>();

    public static ArrayList<ContactItem> getSelected() {
        return selected;
    }

    public static void clearSelected() {
        selected.clear();
    }

    public static void add(ContactItem contact) {
        selected.add(contact);
    }

    public static void remove(ContactItem contact) {
        selected.remove(contact);
    }
}
