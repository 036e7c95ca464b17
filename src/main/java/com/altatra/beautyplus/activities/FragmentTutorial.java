/*
 * Shows one tutorial page as a single centred TextView built in code. newInstance stores the page
 * index in the fragment's arguments, and onCreateView reads it back to pick the page's text.
 */
package com.altatra.beautyplus.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altatra.beautyplus.R;
import com.altatra.beautyplus.Ultils.FontUtil;

/**
 * One page of the tutorial, showing the text of its position.
 */
public class FragmentTutorial extends Fragment {
    private static final String ARG_POSITION = "position";

    /**
     * The index goes into setArguments rather than a field, so it survives the system recreating
     * the fragment.
     */
    public static FragmentTutorial newInstance(int position) {
        FragmentTutorial fragment = new FragmentTutorial();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView textView = new TextView(getActivity());
        textView.setGravity(Gravity.CENTER);
        // Padding is 48 raw pixels, not dp.
        textView.setPadding(48, 48, 48, 48);
        textView.setTextSize(22);
        // The position indexes tutorial_pages directly, so it must lie in 0 to length - 1, or this
        // throws ArrayIndexOutOfBoundsException.
        textView.setText(getResources().getStringArray(R.array.tutorial_pages)[getArguments().getInt(ARG_POSITION)]);
        FontUtil.setFontRobotoLight(textView);
        return textView;
    }
}
