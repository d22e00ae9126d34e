package com.pelvoria.tsfbd.fragment;

import androidx.fragment.app.Fragment;

import com.pelvoria.tsfbd.R;

/**
 * An admin drawer section that shows its heading.
 */
public class AdminContactFragment extends Fragment {

    public AdminContactFragment() {
        super(R.layout.fragment_admin_contact);
    }
}
