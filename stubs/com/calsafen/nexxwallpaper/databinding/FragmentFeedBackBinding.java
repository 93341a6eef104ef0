package com.calsafen.nexxwallpaper.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calsafen.nexxwallpaper.R;

/*
 * Stand-in for the binding class that Android's data binding generator makes from
 * layout/fragment_feed_back.xml (the generator is not served here): the views the app uses, found
 * by id.
 */
public class FragmentFeedBackBinding extends ViewDataBinding {

    public final View btnSendFeedback;

    /**
     * Lacks a generated binding's static inflate and bind methods.
     */
    public FragmentFeedBackBinding(View root) {
        super(root);
        btnSendFeedback = root.findViewById(R.id.btn_send_feedback);
    }
}
