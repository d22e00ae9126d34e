/*
 * Shows three tabs in a ViewPager, each backed by a fragment registered with ViewPagerAdapter
 * together with its tab title. TabLayout.setupWithViewPager then builds one tab per page from
 * those titles.
 */
package com.pelvoria.tsfbd;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelvoria.tsfbd.adapter.ViewPagerAdapter;
import com.pelvoria.tsfbd.fragment.ActivitiesFragment;
import com.pelvoria.tsfbd.fragment.BloodFragment;
import com.pelvoria.tsfbd.fragment.CommitteeFragment;

/**
 * A branch year's committee, activities and donors for the user, in three tabs.
 */
public class UserActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);

        Toolbar toolbar = findViewById(R.id.userToolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("\u099f\u09bf.\u098f\u09b8.\u098f\u09ab");

        TabLayout tabLayout = findViewById(R.id.userTabLayout);
        ViewPager viewPager = findViewById(R.id.userViewPager);

        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The order of the AddFragment calls is the order of the tabs, because ViewPagerAdapter
        // reads its fragment and title lists by position.
        viewPagerAdapter.AddFragment(new CommitteeFragment(), "কমিটি");
        viewPagerAdapter.AddFragment(new ActivitiesFragment(), "কার্যাবলি");
        viewPagerAdapter.AddFragment(new BloodFragment(), "রক্তের গ্রুপ");
        viewPager.setAdapter(viewPagerAdapter);
        // This must come after setAdapter, because setupWithViewPager reads the adapter's page
        // count and page titles to create the tabs.
        tabLayout.setupWithViewPager(viewPager);
    }
}
