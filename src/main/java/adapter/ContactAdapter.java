/*
 * Feeds a list widget one row per ContactItem. getCount and getItem read the list passed in, and
 * getItemId is just the position. getView fills a babe_contact_item row with the contact's
 * picture, name and number. The constructor keeps the caller's list itself, so rows drawn later
 * reflect whatever the owner has put in it by then.
 */
package adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarelia.livevideocall.randomchat.R;

import java.util.ArrayList;

import database.ContactItem;

/**
 * Rows of the fake call's people: picture, name and number.
 */
public class ContactAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<ContactItem> contacts;

    public ContactAdapter(Context context, ArrayList<ContactItem> contacts) {
        this.context = context;
        this.contacts = contacts;
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when the widget offers one. Otherwise it inflates a new row with
        // parent only for layout parameters, because the widget attaches the returned row itself.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.babe_contact_item, parent, false);
        ContactItem contact = contacts.get(position);
        ImageView picture = row.findViewById(R.id.contactImage);
        // A null imagePath sets a null URI, which clears the picture instead of leaving a recycled
        // row's previous image. Any other value is parsed as a URI.
        picture.setImageURI(contact.imagePath == null ? null : Uri.parse(contact.imagePath));
        ((TextView) row.findViewById(R.id.contactName)).setText(contact.name);
        ((TextView) row.findViewById(R.id.contactNumber)).setText(contact.number);
        return row;
    }
}
