/*
 * Shows a bottom sheet that offers three wallpaper targets: home screen, lock screen, or both. The
 * caller's callback reports which one was chosen. The sheet is built and shown from the
 * constructor, and each option calls its matching callback method first and then dismisses the
 * sheet.
 */
package com.calsafen.nexxwallpaper.menu;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.calsafen.nexxwallpaper.R;

import java.util.Objects;

public class BottomSheetSetWallpaper {

    /**
     * One method is called per tap, and the sheet itself does no wallpaper setting.
     */
    public interface OnClickCallBack {
        void onHomeScreenClick();

        void onLockScreenClick();

        void onHomeLockScreenClick();
    }

    private Context context;
    private OnClickCallBack callBack;

    public BottomSheetSetWallpaper(Context context, OnClickCallBack callBack) {
        this.context = context;
        this.callBack = callBack;

        initialize();
    }

    private void initialize() {
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because setContentView places the view inside the dialog's own
        // container.
        View view = inflater.inflate(R.layout.bottom_sheet_set_wallpaper, null);
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);
        bottomSheetDialog.setContentView(view);

        // Each option calls the callback before dismissing, so the chosen action is reported even
        // though the sheet then closes.
        view.findViewById(R.id.ln_home).setOnClickListener(v -> {
            callBack.onHomeScreenClick();
            bottomSheetDialog.dismiss();
        });

        view.findViewById(R.id.ln_lock).setOnClickListener(v -> {
            callBack.onLockScreenClick();
            bottomSheetDialog.dismiss();
        });

        view.findViewById(R.id.ln_home_lock).setOnClickListener(v -> {
            callBack.onHomeLockScreenClick();
            bottomSheetDialog.dismiss();
        });


        // The translucent status bar flag is requested only on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Objects.requireNonNull(bottomSheetDialog.getWindow()).addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        bottomSheetDialog.setOnDismissListener(dialog -> bottomSheetDialog.dismiss());
        bottomSheetDialog.show();
    }
}
