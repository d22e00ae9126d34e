/*
 * Inflates fragment_admin_home and gives its ViewPager an AutoImageSlider, the same adapter the
 * launcher screen uses.
 */
package com.pelvoria.tsfbd.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pelvoria.tsfbd.R;
import com.pelvoria.tsfbd.adapter.AutoImageSlider;

/**
 * The admin's home section: the banner slider.
 */
public class AdminHomeFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_admin_home, container, false);
        ViewPager slider = view.findViewById(R.id.adminSlider);
        // getActivity is non-null here because onCreateView runs while the fragment is attached.
        slider.setAdapter(new AutoImageSlider(getActivity()));
        return view;
    }
}
