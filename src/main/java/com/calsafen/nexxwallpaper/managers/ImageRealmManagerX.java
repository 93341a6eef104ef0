/*
 * Stores and queries wallpaper images and categories in a local Realm database. The constructor
 * initialises Realm, builds a configuration for a named file that is wiped rather than migrated
 * when the schema changes, and makes that configuration the default. Every method opens a Realm
 * from this configuration and falls back to the default instance if opening throws. Writes run
 * inside a transaction and then close the Realm, while the list queries return live RealmResults
 * and leave their Realm open.
 */
package com.calsafen.nexxwallpaper.managers;

import android.content.Context;

import com.calsafen.nexxwallpaper.database.Images;
import com.calsafen.nexxwallpaper.model.Categories;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.util.List;

public class ImageRealmManagerX {

    /**
     * Used by every method to open a Realm; after the constructor it holds either the built
     * configuration or Realm's default.
     */
    private RealmConfiguration config;

    public ImageRealmManagerX(Context context) {
        // Realm.init must run before any configuration is built or any instance is opened.
        Realm.init(context);

        try {
            config = new RealmConfiguration.Builder()
                    .name("ImageRealmX.realm")
                    .deleteRealmIfMigrationNeeded()
                    .schemaVersion(1)
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
            config = Realm.getDefaultConfiguration();
        }

        if (config != null) {
            // Making this configuration the default means getDefaultInstance, used in each
            // method's fallback, opens the same file.
            Realm.setDefaultConfiguration(config);
        } else {
            config = Realm.getDefaultConfiguration();
        }

    }

    public void addImages(Images wallpapers) {
        Realm realm;
        try {
            realm = Realm.getInstance(config);
        } catch (Exception e) {
            realm = Realm.getDefaultInstance();
        }
        realm.beginTransaction();
        // insertOrUpdate overwrites a stored object that has the same primary key rather than
        // adding a duplicate.
        realm.insertOrUpdate(wallpapers);
        realm.commitTransaction();
        realm.close();
    }

    public void addCategory(List<Categories> categories) {
        Realm realm;
        try {
            realm = Realm.getInstance(config);
        } catch (Exception e) {
            realm = Realm.getDefaultInstance();
        }
        realm.beginTransaction();
        realm.insertOrUpdate(categories);
        realm.commitTransaction();
        realm.close();
    }

    public RealmResults<Images> getListImagesX() {
        Realm realm;
        try {
            realm = Realm.getInstance(config);
        } catch (Exception e) {
            realm = Realm.getDefaultInstance();
        }
        RealmResults<Images> realmResults = realm.where(Images.class).findAll();
        return realmResults;
    }

    public RealmResults<Categories> getListCategories() {
        Realm realm;
        try {
            realm = Realm.getInstance(config);
        } catch (Exception e) {
            realm = Realm.getDefaultInstance();
        }
        RealmResults<Categories> realmResults = realm.where(Categories.class).findAll();
        return realmResults;
    }

    public RealmResults<Images> getImagesByCatID(String catID) {
        Realm realm;
        try {
            realm = Realm.getInstance(config);
        } catch (Exception e) {
            realm = Realm.getDefaultInstance();
        }
        // Matches catID exactly; an ID with no images gives an empty result, not null.
        RealmResults<Images> realmResults = realm.where(Images.class)
                .equalTo("catID", catID)
                .findAll();
        return realmResults;
    }

    public RealmResults<Images> getImagesFavorites() {
        Realm realm;
        try {
            realm = Realm.getInstance(config);
        } catch (Exception e) {
            realm = Realm.getDefaultInstance();
        }
        RealmResults<Images> realmResults = realm.where(Images.class)
                .equalTo("isFavorites", true)
                .findAll();
        return realmResults;
    }

    public void setFavourite(String imageID, boolean checked) {
        Realm realm;
        try {
            realm = Realm.getInstance(config);
        } catch (Exception e) {
            realm = Realm.getDefaultInstance();
        }
        // findFirst returns null when no image has this ID; in that case nothing is written and
        // the Realm is only closed.
        Images images = realm.where(Images.class).equalTo("imageID", imageID).findFirst();
        if (images != null) {
            realm.beginTransaction();
            images.setFavorites(checked);
            realm.commitTransaction();
        }
        realm.close();
    }

    public boolean isFav(String imageID){
        Realm realm;
        try {
            realm = Realm.getInstance(config);
        } catch (Exception e) {
            realm = Realm.getDefaultInstance();
        }
        // Both conditions must hold, so an unknown ID and an image that is not a favourite both
        // give false.
        Images images = realm.where(Images.class)
                .equalTo("imageID", imageID)
                .equalTo("isFavorites", true).findFirst();
        // The result is computed before close, because a managed object from a closed Realm can no
        // longer be read.
        boolean fav = images != null;
        realm.close();
        return fav;
    }
}
