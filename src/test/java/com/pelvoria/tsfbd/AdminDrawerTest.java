/*
 * Checks the admin screen's navigation drawer after a sign-in through the launcher. The home
 * fragment with its three-caption banner must appear first. Each drawer item must swap the
 * fragment in the admin container and close the drawer. A back press must close an open drawer
 * before a second one finishes the activity. Every test starts from signIn in Screens and reads
 * the shown fragment through the support fragment manager.
 */
package com.pelvoria.tsfbd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.pelvoria.tsfbd.fragment.AboutFragment;
import com.pelvoria.tsfbd.fragment.AdminBranchFragment;
import com.pelvoria.tsfbd.fragment.AdminCentralYearFragment;
import com.pelvoria.tsfbd.fragment.AdminContactFragment;
import com.pelvoria.tsfbd.fragment.AdminHomeFragment;
import com.pelvoria.tsfbd.fragment.AdminNotificationFragment;
import com.pelvoria.tsfbd.fragment.AdminThemeFragment;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;

public class AdminDrawerTest extends Screens {

    /**
     * The fragment now in the admin container, or null if none has been added there.
     */
    private static Fragment shown(AdminActivity admin) {
        return admin.getSupportFragmentManager().findFragmentById(R.id.fragment_container_admin);
    }

    @Test
    public void opensOnHomeWithTheBanner() {
        AdminActivity admin = signIn();
        assertTrue(shown(admin) instanceof AdminHomeFragment);
        // captions returns a set, so slide order and slides read twice don't matter; only the
        // three distinct captions are compared.
        assertEquals(new HashSet<>(Arrays.asList("ঢাকা মহানগর শাখা", "চট্টগ্রাম মহানগর শাখা", "সেন্ট্রাল শাখা")),
                captions(admin.findViewById(R.id.adminSlider)));
    }

    @Test
    public void eachDrawerItemShowsItsSectionAndClosesTheDrawer() {
        AdminActivity admin = signIn();
        DrawerLayout drawer = admin.findViewById(R.id.adminDrawerLayout);
        // items and sections are parallel arrays: item i must bring up section i, so a new item
        // needs its fragment class at the same index. Home comes last, so the loop also checks the
        // return to the starting fragment.
        int[] items = {R.id.adminBranch, R.id.adminCentral, R.id.adminNotify, R.id.adminTheme,
                R.id.adminAbout, R.id.adminContact, R.id.adminHome};
        Class<?>[] sections = {AdminBranchFragment.class, AdminCentralYearFragment.class, AdminNotificationFragment.class,
                AdminThemeFragment.class, AboutFragment.class, AdminContactFragment.class, AdminHomeFragment.class};
        for (int i = 0; i < items.length; i++) {
            // The drawer is reopened on every pass because each item selection is expected to
            // close it.
            drawer.openDrawer(GravityCompat.START);
            // settle draws frames so the open animation completes; the assertion after it needs
            // the drawer fully open.
            settle(admin);
            assertTrue(drawer.isDrawerOpen(GravityCompat.START));
            drawer(admin, items[i]);
            settle(admin);
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
            assertEquals(sections[i], shown(admin).getClass());
        }
    }

    @Test
    public void backClosesAnOpenDrawerBeforeLeaving() {
        AdminActivity admin = signIn();
        DrawerLayout drawer = admin.findViewById(R.id.adminDrawerLayout);
        drawer.openDrawer(GravityCompat.START);
        settle(admin);
        // The first back press must only close the drawer and leave the activity running.
        admin.onBackPressed();
        settle(admin);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(admin.isFinishing());
        // With the drawer now closed, the second back press finishes the activity.
        admin.onBackPressed();
        assertTrue(admin.isFinishing());
    }
}
