/*
 * Realm model for one wallpaper, keyed by imageID, carrying its category ID, link, name, view
 * count, favourite flag and description.
 */
package com.calsafen.nexxwallpaper.database;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One wallpaper as stored locally. Queries name the fields as strings ("imageID", "catID",
 * "isFavorites"), so the field names must stay as they are.
 */
public class Images extends RealmObject {

    @PrimaryKey
    private String imageID;
    private String catID;
    private String imageLink;
    private String imageName;
    /**
     * Kept as text, so any ordering on it compares characters: in descending text order "9" comes
     * before "10".
     */
    private String viewCount;
    private boolean isFavorites;
    private String description;

    /**
     * Realm needs a public no-argument constructor to build instances.
     */
    public Images() {
    }

    public Images(String imageID, String catID, String imageLink, String imageName,
                  String viewCount, boolean isFavorites, String description) {
        this.imageID = imageID;
        this.catID = catID;
        this.imageLink = imageLink;
        this.imageName = imageName;
        this.viewCount = viewCount;
        this.isFavorites = isFavorites;
        this.description = description;
    }

    public String getImageID() {
        return imageID;
    }

    public String getImageLink() {
        return imageLink;
    }

    public String getImageName() {
        return imageName;
    }

    /**
     * On an object managed by Realm this must run inside a write transaction.
     */
    public void setFavorites(boolean favorites) {
        isFavorites = favorites;
    }
}
