/*
 * Shows the settings screen and fills its version label with fixed text. Instances come from a
 * static getInstance that keeps one fragment per context, as in the other fragments.
 */
package com.calsafen.nexxwallpaper.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.calsafen.nexxwallpaper.R;
import com.calsafen.nexxwallpaper.databinding.FragmentSettingsBinding;

public class SettingsFragment extends Fragment {

    /**
     * Written only by the context-taking constructor and used in the identity check in
     * getInstance.
     */
    private Context context;
    private FragmentSettingsBinding binding;

    private static SettingsFragment INSTANCE;

    /**
     * One shared instance per context; a new context, such as a recreated activity, gets a new one.
     */
    public static SettingsFragment getInstance(Context context){
        if (INSTANCE == null || INSTANCE.context != context){
            INSTANCE = new SettingsFragment(context);
        }
        return INSTANCE;
    }

    public SettingsFragment() {
        // Required empty public constructor
    }


    public SettingsFragment(Context context) {
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false);

        // The version label shows this literal string, so it changes only when this line is
        // edited.
        binding.tvAppVersion.setText("1.3.0");
        return binding.getRoot();
    }
}
