package com.pelvoria.tsfbd.fragment;

import androidx.fragment.app.Fragment;

import com.pelvoria.tsfbd.R;

/**
 * An admin drawer section that shows its heading.
 */
public class AdminThemeFragment extends Fragment {

    public AdminThemeFragment() {
        super(R.layout.fragment_admin_theme);
    }
}
