/*
 * Holds the collection name constants and the static hand-off from a grid to the viewer, which
 * every screen shares.
 */
package com.calsafen.nexxwallpaper.common;

import com.calsafen.nexxwallpaper.database.Images;

import java.util.ArrayList;
import java.util.List;

public class Common {
    public static final String PICTURES_COLLECTION = "pictures";
    public static final String CATEGORIES_COLLECTION = "categories";

    /**
     * The grid list the viewer pages through and the position tapped in it; set just before the
     * viewer starts.
     */
    public static List<Images> PHOTOLIST = new ArrayList<>();
    /**
     * Index into PHOTOLIST at which the viewer opens.
     */
    public static int PHOTO_POSITION_CLICK = 0;
}
