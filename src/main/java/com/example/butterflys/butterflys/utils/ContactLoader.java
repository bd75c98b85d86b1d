/*
 * Reads every phone row from the contacts provider into ContactItem objects, skipping rows whose
 * number is empty. For each row it decodes the contact photo when the row has a photo id, removes
 * spaces from the number, and marks the item as not selected.
 */
package com.example.butterflys.butterflys.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.example.butterflys.butterflys.widget.listview.ContactItem;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ContactLoader {
    /**
     * The order of these columns fixes the cursor indexes used below: 0 is the name, 1 the number,
     * 2 the photo id and 3 the contact id.
     */
    private static final String[] PROJECTION = new String[] {
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.PHOTO_ID,
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID
    };
    private Context context;
    /**
     * This list is never cleared, so a second call to loadContacts on the same loader adds every
     * row again.
     */
    private List<ContactItem> contacts = new ArrayList<ContactItem>();

    public ContactLoader(Context context) {
        this.context = context;
    }

    public List<ContactItem> loadContacts(){
        ContentResolver contentResolver = context.getContentResolver();
        // The query returns one row per phone number, so a contact with two numbers becomes two
        // items.
        Cursor cursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,PROJECTION,null,null,null);
        // A null cursor gives back the list unchanged.
        if(cursor!=null){
            while(cursor.moveToNext()){
                String phone = cursor.getString(1);
                if(TextUtils.isEmpty(phone)){
                    continue;
                }
                String name = cursor.getString(0);
                Long contactId = cursor.getLong(3);
                Long photoId = cursor.getLong(2);

                Bitmap contactPhoto = null;

                // photoId为0说明没有头像
                if(photoId > 0) {
                    // A photo id above 0 only decides whether to try; the photo itself is fetched
                    // through the contact id.
                    Uri uri = ContentUris.withAppendedId(
                            ContactsContract.Contacts.CONTENT_URI,
                            contactId);
                    InputStream input = ContactsContract.Contacts
                            .openContactPhotoInputStream(
                                    contentResolver, uri);
                    // The decode returns the bitmap, or null when the stream yields no image.
                    contactPhoto = NBSBitmapFactoryInstrumentation.decodeStream(input);
                    if (input != null) {
                        try {
                            input.close();
                        } catch (IOException e) {
                            // Nothing to do if closing fails.
                        }
                    }
                }
                ContactItem contact = new ContactItem();

                contact.setAvatar(contactPhoto);
                contact.setName(name);
                // Only spaces are removed, so "138 1234" becomes "1381234" while dashes and plus
                // signs stay.
                contact.setPhone(phone.replace(" ",""));
                contact.setSelected(false);
                contacts.add(contact);
            }
            // Closed only after every row has been read.
            cursor.close();
        }
        return contacts;
    }
}
