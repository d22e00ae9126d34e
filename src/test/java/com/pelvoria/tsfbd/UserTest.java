/*
 * Checks what a user who is not signed in sees, with data written straight into the database
 * before each screen starts. This covers the launcher's banner, the branch and central-year lists
 * under one shared search, a branch's years, and the members, activities and donors tabs of a
 * branch year or a central year. yearLists puts the same six records under either All or Central,
 * so checkTabs and checkDonor serve both paths. Other tests check that a destroyed launcher stops
 * updating its list and that a search stays applied when data changes or its tab comes back.
 */
package com.pelvoria.tsfbd;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.pelvoria.tsfbd.model.Activities;
import com.pelvoria.tsfbd.model.Blood;
import com.pelvoria.tsfbd.model.Branch;
import com.pelvoria.tsfbd.model.Committee;
import com.pelvoria.tsfbd.model.YearModel;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

public class UserTest extends Screens {

    @Before
    public void branchesAndCentralYears() {
        db.child("All/Branch/b1").setValue(new Branch("b1", "Dhaka"));
        db.child("All/Branch/b2").setValue(new Branch("b2", "Sylhet"));
        db.child("Central/Year/c1").setValue(new YearModel("c1", "2019"));
        db.child("Central/Year/c2").setValue(new YearModel("c2", "2020"));
        db.child("All/Year/b1/y1").setValue(new YearModel("y1", "2020"));
        db.child("All/Year/b1/y2").setValue(new YearModel("y2", "2021"));
    }

    /** Two members, activities and donors of a year, under root/<list>/<yearId>. */
    private static void yearLists(String root, String yearId) {
        // With root "All" and yearId "y1", year is "All/%s/y1/%s", so member m1 goes to
        // "All/Committee/y1/m1".
        String year = root + "/%s/" + yearId + "/%s";
        db.child(String.format(year, "Committee", "m1")).setValue(new Committee("m1", "Anis", "2019", "President", "01911", "B+"));
        db.child(String.format(year, "Committee", "m2")).setValue(new Committee("m2", "Bashir", "2019", "Secretary", "01922", "O+"));
        db.child(String.format(year, "Activities", "a1")).setValue(new Activities("a1", "Rally", "Victory day"));
        db.child(String.format(year, "Activities", "a2")).setValue(new Activities("a2", "Camp", "Blood camp"));
        db.child(String.format(year, "Blood", "d1")).setValue(new Blood("d1", "Rahim", "A+", "Mirpur", "01711"));
        db.child(String.format(year, "Blood", "d2")).setValue(new Blood("d2", "Karim", "O-", "Uttara", "01822"));
    }

    /** Branch Dhaka's year 2020, from the home screen. */
    private static UserActivity branchYear() {
        MainActivity main = start(MainActivity.class);
        // Row 0 is Dhaka, whose years sit under All/Year/b1.
        click(rows(root(main), R.id.recyclerBranch).get(0), R.id.cardview_branch);
        YearActivity years = next(main, YearActivity.class);
        // Row 0 there is 2020, id y1, the year that yearLists fills in the tests that use it.
        click(rows(root(years), R.id.recyclerUserYear).get(0), R.id.yearClick);
        return next(years, UserActivity.class);
    }

    /** The three tabs list the year's records, and each search narrows its list. */
    private static void checkTabs(FragmentActivity screen, int pagerId, int memberNameId, int designationId) {
        // Tabs are 0 members, 1 activities and 2 donors; the member text ids differ between the
        // branch and central screens, so they are passed in.
        View members = tab(screen, pagerId, 0);
        assertEquals(Arrays.asList("Anis", "Bashir"), texts(members, R.id.recyclerList, memberNameId));
        assertEquals(Arrays.asList("President", "Secretary"), texts(members, R.id.recyclerList, designationId));
        // "an" matches "Anis" regardless of case, but not "Bashir".
        type(members, R.id.searchList, "an");
        assertEquals(Arrays.asList("Anis"), texts(members, R.id.recyclerList, memberNameId));
        type(members, R.id.searchList, "");

        View activities = tab(screen, pagerId, 1);
        assertEquals(Arrays.asList("Rally", "Camp"), texts(activities, R.id.recyclerList, R.id.activities_title));
        assertEquals(Arrays.asList("Victory day", "Blood camp"), texts(activities, R.id.recyclerList, R.id.act_desc));
        type(activities, R.id.searchList, "ca");
        assertEquals(Arrays.asList("Camp"), texts(activities, R.id.recyclerList, R.id.activities_title));
        type(activities, R.id.searchList, "");

        View donors = tab(screen, pagerId, 2);
        assertEquals(Arrays.asList("Rahim", "Karim"), texts(donors, R.id.recyclerList, R.id.donor_nameU));
        assertEquals(Arrays.asList("01711", "01822"), texts(donors, R.id.recyclerList, R.id.phone_donorU));
        assertEquals(Arrays.asList("A+", "O-"), texts(donors, R.id.recyclerList, R.id.blood_groupU));
        // "ra" matches "Rahim" only; "Karim" holds "ar", not "ra".
        type(donors, R.id.searchList, "ra");
        assertEquals(Arrays.asList("Rahim"), texts(donors, R.id.recyclerList, R.id.donor_nameU));
        type(donors, R.id.searchList, "");
    }

    /** Taps the second donor: its details, and its phone dialled. */
    private static void checkDonor(FragmentActivity screen, int pagerId) {
        // Row 1 is Karim, the donor stored under key d2.
        click(rows(tab(screen, pagerId, 2), R.id.recyclerList).get(1), R.id.donorClickU);
        BloodDetailsActivity donor = next(screen, BloodDetailsActivity.class);
        assertEquals("Karim", text(root(donor), R.id.donor_name));
        assertEquals("O-", text(root(donor), R.id.group));
        assertEquals("Uttara", text(root(donor), R.id.donor_address));
        assertEquals("tel:01822", dial(donor, R.id.donor_phone));
    }

    @Test
    public void theHomeScreenListsBranchesAndCentralYears() {
        MainActivity main = start(MainActivity.class);
        View home = root(main);
        // The same three captions as the admin home banner.
        assertEquals(new HashSet<>(Arrays.asList("ঢাকা মহানগর শাখা", "চট্টগ্রাম মহানগর শাখা", "সেন্ট্রাল শাখা")),
                captions(main.findViewById(R.id.mainSlider)));
        assertEquals(Arrays.asList("Dhaka", "Sylhet"), texts(home, R.id.recyclerBranch, R.id.branch_name));
        assertEquals(Arrays.asList("2019", "2020"), texts(home, R.id.recyclerCentralYear, R.id.yearId));

        // One search box filters both lists: "syl" leaves Sylhet and no year, and "2020" leaves
        // that central year and no branch.
        type(home, R.id.searchMain, "syl");
        assertEquals(Arrays.asList("Sylhet"), texts(home, R.id.recyclerBranch, R.id.branch_name));
        assertEquals(Collections.emptyList(), texts(home, R.id.recyclerCentralYear, R.id.yearId));
        type(home, R.id.searchMain, "2020");
        assertEquals(Collections.emptyList(), texts(home, R.id.recyclerBranch, R.id.branch_name));
        assertEquals(Arrays.asList("2020"), texts(home, R.id.recyclerCentralYear, R.id.yearId));

        click(home, R.id.btnAdmin);
        next(main, AdminLoginActivity.class);
    }

    @Test
    public void aClosedHomeScreenNoLongerFollowsTheBranches() {
        // After pause, stop and destroy, Khulna is added; the list must still show only the two
        // branches loaded before.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        home.pause().stop().destroy();
        db.child("All/Branch/b3").setValue(new Branch("b3", "Khulna"));
        assertEquals(Arrays.asList("Dhaka", "Sylhet"), texts(root(home.get()), R.id.recyclerBranch, R.id.branch_name));
    }

    @Test
    public void aBranchsYearsAndAYearsListsAreShown() {
        yearLists("All", "y1");
        MainActivity main = start(MainActivity.class);
        click(rows(root(main), R.id.recyclerBranch).get(0), R.id.cardview_branch);
        YearActivity years = next(main, YearActivity.class);
        // The years screen shows the branch name as its action bar title.
        assertEquals("Dhaka", years.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("2020", "2021"), texts(root(years), R.id.recyclerUserYear, R.id.yearId));
        type(root(years), R.id.searchUserYear, "2021");
        assertEquals(Arrays.asList("2021"), texts(root(years), R.id.recyclerUserYear, R.id.yearId));
        type(root(years), R.id.searchUserYear, "");

        click(rows(root(years), R.id.recyclerUserYear).get(0), R.id.yearClick);
        checkTabs(next(years, UserActivity.class), R.id.userViewPager, R.id.member_nameId, R.id.member_designation);
    }

    @Test
    public void membersAndDonorsOpenWithTheirDetailsAndPhones() {
        yearLists("All", "y1");
        UserActivity year = branchYear();
        click(rows(tab(year, R.id.userViewPager, 0), R.id.recyclerList).get(0), R.id.committeeClick);
        // The user path opens the same committee details activity the admin screens use.
        AdminCommitteeDetailsActivity member = next(year, AdminCommitteeDetailsActivity.class);
        assertEquals("Anis", text(root(member), R.id.committee_name));
        assertEquals("2019", text(root(member), R.id.committee_year));
        assertEquals("President", text(root(member), R.id.committee_des));
        assertEquals("B+", text(root(member), R.id.committee_bloodAdmin));
        assertEquals("tel:01911", dial(member, R.id.committee_phoneAdmin));

        checkDonor(year, R.id.userViewPager);
    }

    @Test
    public void aCentralYearsListsAreShown() {
        yearLists("Central", "c2");
        MainActivity main = start(MainActivity.class);
        // Row 1 is central year 2020, id c2, whose lists yearLists filled under Central.
        click(rows(root(main), R.id.recyclerCentralYear).get(1), R.id.yearClick);
        CentralActivity central = next(main, CentralActivity.class);
        checkTabs(central, R.id.viewPagerCentral, R.id.member_nameCen, R.id.member_designationCen);

        click(rows(tab(central, R.id.viewPagerCentral, 0), R.id.recyclerList).get(0), R.id.committeeClickCen);
        AdminCentralComDetailActivity member = next(central, AdminCentralComDetailActivity.class);
        assertEquals("Anis", text(root(member), R.id.committee_name));
        assertEquals("tel:01911", dial(member, R.id.committee_phoneAdminC));
        checkDonor(central, R.id.viewPagerCentral);
    }

    @Test
    public void aSearchStandsWhenTheListChangesOrTheTabComesBack() {
        MainActivity main = start(MainActivity.class);
        // With "syl" typed, Sylvan added afterwards still passes the filter and shows beside
        // Sylhet, while Dhaka stays hidden.
        type(root(main), R.id.searchMain, "syl");
        db.child("All/Branch/b3").setValue(new Branch("b3", "Sylvan"));
        assertEquals(Arrays.asList("Sylhet", "Sylvan"), texts(root(main), R.id.recyclerBranch, R.id.branch_name));

        yearLists("All", "y1");
        UserActivity year = branchYear();
        // Switching to tab 2 and back to tab 0 must keep "bas" applied, so only Bashir is listed.
        type(tab(year, R.id.userViewPager, 0), R.id.searchList, "bas");
        tab(year, R.id.userViewPager, 2);
        assertEquals(Arrays.asList("Bashir"), texts(tab(year, R.id.userViewPager, 0), R.id.recyclerList, R.id.member_nameId));
    }
}
