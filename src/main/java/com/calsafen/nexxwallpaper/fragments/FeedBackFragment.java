/*
 * Shows a feedback screen with one button, which opens an email composer through the ActionsX
 * helper. The recipient address and the subject line both come from string resources. Like the
 * other fragments, it is handed out through a static getInstance that keeps one cached instance
 * per context.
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
import com.calsafen.nexxwallpaper.databinding.FragmentFeedBackBinding;
import com.calsafen.nexxwallpaper.tools.ActionsX;

public class FeedBackFragment extends Fragment {

    /**
     * Set only by the context-taking constructor; getInstance compares it by identity.
     */
    private Context context;
    private FragmentFeedBackBinding binding;

    private static FeedBackFragment INSTANCE;

    /**
     * One shared instance per context; a new context, such as a recreated activity, gets a new one.
     */
    public static FeedBackFragment getInstance(Context context){
        if (INSTANCE == null || INSTANCE.context != context){
            INSTANCE = new FeedBackFragment(context);
        }
        return INSTANCE;
    }

    public FeedBackFragment() {
        //Empty constructor
    }

    public FeedBackFragment(Context context) {
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_feed_back, container, false);

        // getContext and getResources are called when the button is clicked, not when the listener
        // is registered.
        binding.btnSendFeedback.setOnClickListener(v -> {
            // The recipient array holds a single address, and the subject comes from
            // R.string.email_subject.
            new ActionsX(getContext()).composeEmail(
                    new String[]{getResources().getString(R.string.my_email)},
                    getResources().getString(R.string.email_subject));
        });

        return binding.getRoot();
    }
}
