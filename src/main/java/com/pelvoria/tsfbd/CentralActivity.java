/*
 * Hosts committee, activities and blood-group tabs for the central section in a ViewPager linked
 * to a TabLayout, under a toolbar with up navigation. onCreate fills the adapter in tab order,
 * attaches it, links the tabs, then stores the instance in the static centralActivity field.
 */
package com.pelvoria.tsfbd;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelvoria.tsfbd.adapter.ViewPagerAdapter;
import com.pelvoria.tsfbd.fragment.CentralActivitiesFragment;
import com.pelvoria.tsfbd.fragment.CentralBloodFragment;
import com.pelvoria.tsfbd.fragment.CentralCommitteeFragment;

public class CentralActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Assigned at the end of onCreate; nothing in this class resets it.
     */
    public static CentralActivity centralActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_central);

        toolbar = findViewById(R.id.toolbarCentral);
        setSupportActionBar(toolbar);
        toolbar.setTitle("\u099f\u09bf.\u098f\u09b8.\u098f\u09ab");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        tabLayout = findViewById(R.id.tablayoutCentral);
        viewPager = findViewById(R.id.viewPagerCentral);

        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Insertion order is the tab order, and each string becomes its tab's label.
        viewPagerAdapter.AddFragment(new CentralCommitteeFragment(),"কমিটি");
        viewPagerAdapter.AddFragment(new CentralActivitiesFragment(),"কার্যাবলি");
        viewPagerAdapter.AddFragment(new CentralBloodFragment(),"রক্তের গ্রুপ");
        viewPager.setAdapter(viewPagerAdapter);
        // Tabs are built from the adapter's titles, so this must follow setAdapter.
        tabLayout.setupWithViewPager(viewPager);
        centralActivity=this;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


}
