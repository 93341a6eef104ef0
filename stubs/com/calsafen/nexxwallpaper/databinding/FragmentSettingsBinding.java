package com.calsafen.nexxwallpaper.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.calsafen.nexxwallpaper.R;

/*
 * Stand-in for the binding class that Android's data binding generator makes from
 * layout/fragment_settings.xml (the generator is not served here): the views the app uses, found
 * by id.
 */
public class FragmentSettingsBinding extends ViewDataBinding {

    public final TextView tvAppVersion;

    /**
     * Lacks a generated binding's static inflate and bind methods.
     */
    public FragmentSettingsBinding(View root) {
        super(root);
        tvAppVersion = root.findViewById(R.id.tv_app_version);
    }
}
