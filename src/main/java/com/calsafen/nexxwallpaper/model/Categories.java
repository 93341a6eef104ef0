/*
 * Realm model for one category: its ID as the unique key, its picture link and its name, which
 * CategoriesAdapter reads to draw the cell and to start the category screen.
 */
package com.calsafen.nexxwallpaper.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Categories extends RealmObject {

    @PrimaryKey
    private String catID;
    private String catImage;
    private String catName;

    public Categories() {
    }

    public Categories(String catID, String catImage, String catName) {
        this.catID = catID;
        this.catImage = catImage;
        this.catName = catName;
    }

    public String getCatID() {
        return catID;
    }

    public String getCatImage() {
        return catImage;
    }

    public String getCatName() {
        return catName;
    }
}
