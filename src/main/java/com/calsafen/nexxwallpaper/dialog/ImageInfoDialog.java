/*
 * Builds and immediately shows a borderless dialog that stretches across the screen. It reports an
 * image's pixel dimensions, read from the given bitmap, next to a title and size text that the
 * caller supplies. All the work happens in the constructor, so creating an instance is what
 * displays the dialog, and no reference to the dialog is kept.
 */
package com.calsafen.nexxwallpaper.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.calsafen.nexxwallpaper.R;

import java.util.Objects;

public class ImageInfoDialog {

    private Context context;

    public ImageInfoDialog(Context context, Bitmap bitmap, String title, String size) {
        this.context = context;
        initialize(bitmap, title, size);
    }

    private void initialize(Bitmap bitmap, String title, String size) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_image_info);
        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        // The window's current attributes are copied first so that its other settings are kept;
        // only the width becomes screen-wide, and the height follows the content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(Objects.requireNonNull(dialog.getWindow()).getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        TextView txtTitle = dialog.findViewById(R.id.tv_title);
        TextView txtSolution = dialog.findViewById(R.id.tv_solution);
        TextView txtSize = dialog.findViewById(R.id.tv_file_size);

        // For example, a 1080 by 1920 bitmap shows "1080 x 1920 px"; the bitmap must not be null.
        txtSolution.setText(bitmap.getWidth() + " x " + bitmap.getHeight() + " px");
        txtTitle.setText(title);
        txtSize.setText(size);
        dialog.show();
    }
}
