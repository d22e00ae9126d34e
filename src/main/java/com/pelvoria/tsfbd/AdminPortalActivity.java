/*
 * Hosts three admin tabs, for committee, activities and blood-group fragments, in a ViewPager
 * linked to a TabLayout under an up-enabled toolbar. onCreate registers the fragments in tab
 * order, attaches the adapter and then links the tabs. Last, it publishes the instance in the
 * static adminPortalActivity field, which onDestroy clears again.
 */
package com.pelvoria.tsfbd;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelvoria.tsfbd.adapter.ViewPagerAdapter;
import com.pelvoria.tsfbd.fragment.AdminActivitiesFragment;
import com.pelvoria.tsfbd.fragment.AdminBloodFragment;
import com.pelvoria.tsfbd.fragment.AdminCommitteeFragment;

public class AdminPortalActivity extends AppCompatActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private Toolbar toolbar;

    /**
     * Static handle to the live instance: set at the end of onCreate, reset to null in onDestroy
     * only if it still points to that instance.
     */
    public static AdminPortalActivity adminPortalActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_portal);

        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.viewPagerId);
        toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        toolbar.setTitle("\u099f\u09bf.\u098f\u09b8.\u098f\u09ab");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Insertion order fixes the tab order; the second argument becomes the tab label.
        viewPagerAdapter.AddFragment(new AdminCommitteeFragment(),"কমিটি");
        viewPagerAdapter.AddFragment(new AdminActivitiesFragment(),"কার্যাবলি");
        viewPagerAdapter.AddFragment(new AdminBloodFragment(),"রক্তের গ্রুপ");
        viewPager.setAdapter(viewPagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's page titles, so it must follow
        // setAdapter.
        tabLayout.setupWithViewPager(viewPager);
        // Assigned after setup, so code reading this field finds a fully built screen.
        adminPortalActivity=this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The identity check keeps a newer instance's reference if an older instance is destroyed
        // after it.
        if (adminPortalActivity == this) {
            adminPortalActivity = null;
        }
    }

    /**
     * True only if an active network is connected or connecting and either the Wi-Fi or the mobile
     * entry agrees. Otherwise, including with no active network, it returns false.
     */
    public boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if(networkInfo != null && networkInfo.isConnectedOrConnecting()){
            NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            return (mobile !=null && mobile.isConnectedOrConnecting()) || (wifi !=null && wifi.isConnectedOrConnecting());
        }

        else{
            return false;
        }
    }
}
