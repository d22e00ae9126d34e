package com.pelvoria.tsfbd.fragment;

import androidx.fragment.app.Fragment;

import com.pelvoria.tsfbd.R;

/**
 * An admin drawer section that shows its heading.
 */
public class AboutFragment extends Fragment {

    public AboutFragment() {
        super(R.layout.fragment_about);
    }
}
