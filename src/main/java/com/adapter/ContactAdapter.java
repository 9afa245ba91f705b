/*
 * Binds each contact to a row inflated from contact_row, showing its name and number. In the
 * selecting mode, a tap on a row flips the item's selected flag and adds the item to ContactStore
 * or removes it, so the flag and the store stay in step. In mode 1 the checkbox is hidden and rows
 * take no taps.
 */
package com.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.model.ContactItem;
import com.store.ContactStore;
import com.tallaVia.R;

import java.util.ArrayList;

/**
 * Rows of contacts. Mode 0 lists the phone's contacts, and a tap selects or deselects one; mode 1
 * lists the selected ones.
 */
public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.Holder> {

    private final Context context;
    /**
     * Held as given, not copied; rows read it by position on every bind.
     */
    private final ArrayList<ContactItem> contacts;
    /**
     * Only 1 is checked, so any other value behaves as mode 0.
     */
    private final int mode;

    public ContactAdapter(Context context, ArrayList<ContactItem> contacts, int mode) {
        this.context = context;
        this.contacts = contacts;
        this.mode = mode;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.contact_row, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final ContactItem contact = contacts.get(position);
        holder.name.setText(contact.name);
        holder.number.setText(contact.number);
        if (mode == 1) {
            holder.selected.setVisibility(View.GONE);
            return;
        }
        // Set on every bind because holders are reused for other rows.
        holder.selected.setChecked(contact.selected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contact.selected = !contact.selected;
                if (contact.selected) {
                    ContactStore.add(contact);
                } else {
                    // ContactItem has no equals of its own, so this removes the same object that
                    // was added.
                    ContactStore.remove(contact);
                }
                holder.selected.setChecked(contact.selected);
            }
        });
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name, number;
        final CheckBox selected;

        Holder(View row) {
            super(row);
            name = (TextView) row.findViewById(R.id.contact_name);
            number = (TextView) row.findViewById(R.id.contact_number);
            selected = (CheckBox) row.findViewById(R.id.contact_selected);
        }
    }
}
