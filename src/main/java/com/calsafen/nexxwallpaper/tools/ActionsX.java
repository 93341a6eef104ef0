/*
 * Wraps three system intents around a Context: sharing an image link as text, handing a download
 * to DownloadManager, and opening a mail draft. Each call starts work in another app or service
 * and returns at once without a result.
 */
package com.calsafen.nexxwallpaper.tools;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.calsafen.nexxwallpaper.R;

public class ActionsX {

    private Context context;

    public ActionsX(Context context) {
        this.context = context;
    }

    /**
     * Shares the image's link through the system chooser.
     */
    public void shareWallpaper(String url) {
        // The link goes as plain text, so receivers get a URL string, not image bytes.
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, url);
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_with)));
    }

    /**
     * Hands the download to the system, which saves the image under Pictures.
     */
    public void downloadImage(String url) {
        Uri uri = Uri.parse(url);
        // The file is named after the URL's last path segment: a link ending in /orange.png is
        // saved as Pictures/orange.png, and the notification stays up after the download
        // completes.
        DownloadManager.Request request = new DownloadManager.Request(uri)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, uri.getLastPathSegment());
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }

    /**
     * Opens a mail draft; only mail apps answer a mailto: address.
     */
    public void composeEmail(String[] addresses, String subject) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_EMAIL, addresses)
                .putExtra(Intent.EXTRA_SUBJECT, subject);
        context.startActivity(intent);
    }
}
