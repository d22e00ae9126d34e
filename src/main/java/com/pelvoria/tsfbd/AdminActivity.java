/*
 * Admin home screen: a navigation drawer whose menu items each replace the content of
 * fragment_container_admin with a new fragment. onCreate sets up the toolbar and drawer toggle,
 * and shows the home fragment only on first creation. It also opens the "user_details"
 * SharedPreferences and builds an Intent that restarts this activity in a fresh task. isConnected
 * reports whether Wi-Fi or mobile data is up. Back closes an open drawer first and finishes the
 * activity otherwise.
 */
package com.pelvoria.tsfbd;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.pelvoria.tsfbd.fragment.AboutFragment;
import com.pelvoria.tsfbd.fragment.AdminBranchFragment;
import com.pelvoria.tsfbd.fragment.AdminCentralYearFragment;
import com.pelvoria.tsfbd.fragment.AdminContactFragment;
import com.pelvoria.tsfbd.fragment.AdminHomeFragment;
import com.pelvoria.tsfbd.fragment.AdminNotificationFragment;
import com.pelvoria.tsfbd.fragment.AdminThemeFragment;

import java.util.Objects;

public class AdminActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {


    private Toolbar toolbar;
    private NavigationView navigationView;
    private DrawerLayout drawerLayout;

    /**
     * Private "user_details" preferences, opened in onCreate.
     */
    SharedPreferences prf;
    /**
     * Relaunch Intent for this same activity, flagged in onCreate to start a fresh task.
     */
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin);

        //ToolBar load
        toolbar = findViewById(R.id.toolbarAdmin);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setTitle("টি.এস.এফ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);






        prf = getSharedPreferences("user_details", Context.MODE_PRIVATE);
        intent = new Intent(AdminActivity.this, AdminActivity.class);
        // NEW_TASK together with CLEAR_TASK means that starting this Intent clears the existing
        // task and makes AdminActivity its only activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);




        // Navigation View initialize
        navigationView = findViewById(R.id.adminNavigation_view);
        drawerLayout = findViewById(R.id.adminDrawerLayout);
        // Navigation drawer Initialize
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.open_drawer, R.string.close_drawer);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();

        // Navigation Set listener
        navigationView.setNavigationItemSelectedListener(this);

        // After recreation the FragmentManager restores the current fragment by itself, so
        // replacing it here would throw away that restored fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_admin, new AdminHomeFragment()).commit();
            navigationView.setCheckedItem(R.id.adminHome);
        }


    }




    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Each selection builds a new fragment instance, so picking the current item again
        // recreates its screen. An unknown id changes nothing, but the drawer still closes.
        switch (item.getItemId()) {
            case R.id.adminHome:
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_admin, new AdminHomeFragment()).commit();
                break;
            case R.id.adminBranch:
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_admin, new AdminBranchFragment()).commit();
                break;
            case R.id.adminCentral:
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_admin, new AdminCentralYearFragment()).commit();
                break;
            case R.id.adminNotify:
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_admin, new AdminNotificationFragment()).commit();
                break;
            case R.id.adminTheme:
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_admin, new AdminThemeFragment()).commit();
                break;
            case R.id.adminAbout:
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_admin, new AboutFragment()).commit();
                break;
            case R.id.adminContact:
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_admin, new AdminContactFragment()).commit();
                break;

        }

        drawerLayout.closeDrawer(GravityCompat.START);

        // Returning true marks the tapped item as selected in the drawer.
        return true;
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else
            finish();
    }



    /**
     * Returns true only when an active network exists and either the Wi-Fi or the mobile network
     * is connected or connecting. For example, an active network that is neither Wi-Fi nor mobile
     * gives false.
     */
    @SuppressLint("MissingPermission")
    public boolean isConnected(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
            NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if ((mobileNetwork != null && mobileNetwork.isConnectedOrConnecting()) || (wifiNetwork != null && wifiNetwork.isConnectedOrConnecting())) {
                return true;
            } else return false;
        } else return false;

    }




}
