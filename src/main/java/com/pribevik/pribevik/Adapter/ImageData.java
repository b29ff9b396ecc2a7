/*
 * Holds a list of image URL strings behind a getter and a setter, and each of them logs the list's
 * current contents at error level.
 */
package com.pribevik.pribevik.Adapter;

import android.util.Log;

import java.util.ArrayList;

public class ImageData {
    ArrayList<String> arrayList_imageUrl = new ArrayList<>();

    public ArrayList<String> getImage_url() {
        Log.e("gets", arrayList_imageUrl.toString());
        return arrayList_imageUrl;
    }

    public void setImage_url(ArrayList<String> image_url) {
        this.arrayList_imageUrl = image_url;
        Log.e("sets", arrayList_imageUrl.toString());
    }
}
