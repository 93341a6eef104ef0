/*
 * Wraps Glide's bitmap loading behind a one-method callback: getBitmapFromURL starts the load and
 * the callback receives the decoded bitmap.
 */
package com.calsafen.nexxwallpaper.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class Tools {

    /**
     * Having a single method, it can be passed as a lambda, as WallpaperManagerX does.
     */
    public interface OnCallBack {
        void onSuccess(Bitmap bitmap);
    }

    private Context context;

    public Tools(Context context) {
        this.context = context;
    }

    /**
     * Fetches the image at full size off the main thread and hands it over on the main thread; a
     * failed fetch calls nothing.
     */
    public void getBitmapFromURL(String url, OnCallBack callBack) {
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                callBack.onSuccess(resource);
            }

            // Nothing here keeps the bitmap, so there is nothing to let go of when Glide clears
            // the load.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
