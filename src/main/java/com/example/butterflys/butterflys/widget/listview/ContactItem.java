/*
 * Plain holder of one contact's fields, read and written through getters and setters without
 * checks; selected is false until set. getPhoto and getAvatar return the same bitmap, and
 * setLetter writes the value that getSortLetters returns. That value must be non-null before
 * sorting, since PinyinComparator calls equals on it.
 */
package com.example.butterflys.butterflys.widget.listview;

import android.graphics.Bitmap;

/**
 * One phone contact in the friend list: name, phone, photo, its index letter and whether it is
 * ticked for the invitation.
 */
public class ContactItem {
    private String id;
    private String name;
    private String phone;
    private Bitmap avatar;
    private String sortLetters;
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Bitmap getAvatar() {
        return avatar;
    }

    public Bitmap getPhoto() {
        return avatar;
    }

    public void setAvatar(Bitmap avatar) {
        this.avatar = avatar;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setLetter(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
