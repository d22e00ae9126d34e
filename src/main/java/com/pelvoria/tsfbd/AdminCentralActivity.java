/*
 * Central admin screen with three swipeable tabs: committee, activities and blood groups, each
 * backed by a fragment added to a ViewPagerAdapter. The tabs are linked to the pager so that
 * swiping and tapping stay in step. The running instance is published in a static field and
 * cleared in onDestroy.
 */
package com.pelvoria.tsfbd;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelvoria.tsfbd.adapter.ViewPagerAdapter;
import com.pelvoria.tsfbd.fragment.AdminCentralActivitiesFragment;
import com.pelvoria.tsfbd.fragment.AdminCentralBloodFragment;
import com.pelvoria.tsfbd.fragment.AdminCentralCommitteeFragment;

public class AdminCentralActivity extends AppCompatActivity {

    // reference to the running instance, set in onCreate
    public static AdminCentralActivity adminCentralActivity;

    private Toolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_central);

        toolbar = findViewById(R.id.toolbarCentral);
        setSupportActionBar(toolbar);
        toolbar.setTitle("টি.এস.এফ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        tabLayout = findViewById(R.id.tablayoutCentral);
        viewPager = findViewById(R.id.viewPagerCentral);

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Tabs appear in the order AddFragment is called; the second argument is each tab's title.
        adapter.AddFragment(new AdminCentralCommitteeFragment(), "কমিটি");
        adapter.AddFragment(new AdminCentralActivitiesFragment(), "কার্যাবলি");
        adapter.AddFragment(new AdminCentralBloodFragment(), "রক্তের গ্রুপ");
        viewPager.setAdapter(adapter);
        // Builds one tab per adapter page and keeps the selected tab and the visible page in step.
        tabLayout.setupWithViewPager(viewPager);

        adminCentralActivity = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the field only if it still points to this instance. A newer AdminCentralActivity,
        // such as the one AddCentralComActivity starts, may set itself before the old instance is
        // destroyed, and it keeps its reference.
        if (adminCentralActivity == this) {
            adminCentralActivity = null;
        }
    }


}
