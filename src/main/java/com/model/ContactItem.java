/*
 * Mutable record of a contact with no equals or hashCode of its own, so lists match it by
 * identity.
 */
package com.model;

/**
 * A phone contact as listed by ContactListActivity, and whether it is selected.
 */
public class ContactItem {

    public String name;
    public String number;
    public boolean selected;

    public ContactItem(String name, String number, boolean selected) {
        this.name = name;
        this.number = number;
        this.selected = selected;
    }
}
