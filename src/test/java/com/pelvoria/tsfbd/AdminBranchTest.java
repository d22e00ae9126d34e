/*
 * Drives the admin's branch screens under Robolectric, end to end through the database paths they
 * use. Branches live under All/Branch, a branch's years under All/Year/<branchId>, and a year's
 * committee, activities and donors under All/<kind>/<yearId>. Tests seed records by path, act
 * through menus, dialogs, rows and search boxes, then check both the rows shown and what was
 * stored. branches() and portal() give shared starting points; portal() seeds branch b1 with year
 * y1, so portal tabs read under .../y1.
 */
package com.pelvoria.tsfbd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.google.firebase.database.DatabaseReference;
import com.pelvoria.tsfbd.model.Branch;
import com.pelvoria.tsfbd.model.Committee;
import com.pelvoria.tsfbd.model.YearModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class AdminBranchTest extends Screens {

    /**
     * Every branch test starts signed in, with the branch drawer section open.
     */
    private static AdminActivity branches() {
        AdminActivity admin = signIn();
        drawer(admin, R.id.adminBranch);
        return admin;
    }

    /**
     * The add dialog stays open after a successful add, so it is dismissed here; the years test
     * instead adds twice before dismissing.
     */
    private static void addBranch(AdminActivity admin, String name) {
        menu(admin, R.id.addBranch);
        fill(new int[]{R.id.editText_year}, new String[]{name}, R.id.btn_add);
        dialog().dismiss();
    }

    /** A branch year's tabs, from the branch list. */
    private static AdminPortalActivity portal() {
        // Seeded before the screens open, so the first rows are Dhaka and 2020 and y1 becomes the
        // yearId the portal's tabs use.
        db.child("All/Branch/b1").setValue(new Branch("b1", "Dhaka"));
        db.child("All/Year/b1/y1").setValue(new YearModel("y1", "2020"));
        AdminActivity admin = branches();
        click(rows(root(admin), R.id.recyclerList).get(0), R.id.cardview_branch);
        AdminYearActivity years = next(admin, AdminYearActivity.class);
        click(rows(root(years), R.id.recyclerViewYear).get(0), R.id.yearClick);
        // Tapping the year row (not a long press) opens the portal for y1.
        return next(years, AdminPortalActivity.class);
    }

    @Test
    public void branchesAreAddedSearchedRenamedAndDeleted() {
        AdminActivity admin = branches();
        addBranch(admin, "Dhaka");
        addBranch(admin, "Chattogram");
        View section = root(admin);
        // Rows keep the order of adding: Dhaka, then Chattogram.
        assertEquals(Arrays.asList("Dhaka", "Chattogram"), texts(section, R.id.recyclerList, R.id.branch_name));

        search(admin, R.id.toolbarAdmin, "dh");
        assertEquals(Arrays.asList("Dhaka"), texts(section, R.id.recyclerList, R.id.branch_name));
        // Clearing the search brings both rows back, so the row indexes below mean Dhaka and
        // Chattogram again.
        search(admin, R.id.toolbarAdmin, "");

        // An image URI is written straight to the stored branch so the rename can be shown to keep
        // a field the dialog does not edit.
        first(db.child("All/Branch")).child("mImageUri").setValue("file:dhaka.png");
        longClick(rows(section, R.id.recyclerList).get(0), R.id.cardview_branch);
        fill(new int[]{R.id.updateBranchName}, new String[]{"Dhaka North"}, R.id.buttonUpdateBranch);
        // After the rename, row 1 is still Chattogram, which is then deleted through the dialog's
        // delete button.
        longClick(rows(section, R.id.recyclerList).get(1), R.id.cardview_branch);
        click(view(dialog()), R.id.buttonDeleteBranch);
        assertEquals(Arrays.asList("Dhaka North"), texts(section, R.id.recyclerList, R.id.branch_name));
        // Only one branch remains, so the first child is the renamed Dhaka.
        Branch kept = read(db.child("All/Branch")).getChildren().iterator().next().getValue(Branch.class);
        assertEquals("Dhaka North", kept.getBranchName());
        assertEquals("file:dhaka.png", kept.getmImageUri());
    }

    @Test
    public void aBranchsYearsAreManagedAndLogoutReturnsToLogin() {
        db.child("All/Branch/b1").setValue(new Branch("b1", "Dhaka"));
        AdminActivity admin = branches();
        click(rows(root(admin), R.id.recyclerList).get(0), R.id.cardview_branch);
        AdminYearActivity years = next(admin, AdminYearActivity.class);

        menu(years, R.id.addBranch);
        // A blank year name shows a toast and adds nothing; the dialog stays open for the next two
        // entries.
        fill(new int[]{R.id.editText_year}, new String[]{""}, R.id.btn_add);
        assertEquals("শাখার নাম দিন", ShadowToast.getTextOfLatestToast());
        fill(new int[]{R.id.editText_year}, new String[]{"2020"}, R.id.btn_add);
        fill(new int[]{R.id.editText_year}, new String[]{"2021"}, R.id.btn_add);
        dialog().dismiss();
        View screen = root(years);
        assertEquals(Arrays.asList("2020", "2021"), texts(screen, R.id.recyclerViewYear, R.id.yearId));

        // "2021" matches only the second year.
        search(years, R.id.year_toolbar, "2021");
        assertEquals(Arrays.asList("2021"), texts(screen, R.id.recyclerViewYear, R.id.yearId));
        search(years, R.id.year_toolbar, "");

        // yearImage and branchId are written outside the dialog; the rename must keep both.
        DatabaseReference renamed = first(db.child("All/Year/b1"));
        renamed.child("yearImage").setValue("file:2020.png");
        renamed.child("branchId").setValue("b1");
        longClick(rows(screen, R.id.recyclerViewYear).get(0), R.id.yearClick);
        fill(new int[]{R.id.updateYearName}, new String[]{"2020-21"}, R.id.buttonUpdateYear);
        longClick(rows(screen, R.id.recyclerViewYear).get(1), R.id.yearClick);
        click(view(dialog()), R.id.buttonDeleteYear);
        assertEquals(Arrays.asList("2020-21"), texts(screen, R.id.recyclerViewYear, R.id.yearId));
        // Deleting 2021 leaves exactly one year under b1.
        assertEquals(1, count(db.child("All/Year/b1")));
        YearModel kept = read(renamed).getValue(YearModel.class);
        assertEquals("file:2020.png", kept.getYearImage());
        assertEquals("b1", kept.getBranchId());

        menu(years, R.id.logoutAdmin);
        // Logout from the year screen's menu leads to the login screen.
        next(years, AdminLoginActivity.class);
    }

    @Test
    public void aStoppedYearScreenFollowsTheDatabaseAgainOnlyWhenStarted() {
        db.child("All/Branch/b1").setValue(new Branch("b1", "Dhaka"));
        AdminActivity admin = branches();
        click(rows(root(admin), R.id.recyclerList).get(0), R.id.cardview_branch);
        // The year screen is built by hand from the intent the admin screen started, so the test
        // can step it through stop and restart.
        ActivityController<AdminYearActivity> years = Robolectric.buildActivity(AdminYearActivity.class,
                shadowOf(admin).getNextStartedActivity()).setup();
        years.pause().stop();
        // Written while the screen is stopped; the zero-row check shows it stopped listening.
        db.child("All/Year/b1/y1").setValue(new YearModel("y1", "2020"));
        assertEquals(0, rows(root(years.get()), R.id.recyclerViewYear).size());
        // Only after restart, start and resume does the new year appear as a row.
        years.restart().start().resume();
        assertEquals(Arrays.asList("2020"), texts(root(years.get()), R.id.recyclerViewYear, R.id.yearId));
    }

    @Test
    public void aYearsCommitteeIsManaged() {
        AdminPortalActivity portal = portal();
        View tab = tab(portal, R.id.viewPagerId, 0);
        // Field ids in the order name, year, designation, phone, blood; each fill pairs them with
        // values by index.
        int[] fields = {R.id.addMemberName, R.id.addMemberYear, R.id.addMemberDesignation, R.id.addMemberPhone, R.id.addMemberBlood};
        click(tab, R.id.btnAddList);
        fill(fields, new String[]{"Anis", "2020", "President", "01911", "B+"}, R.id.btnAddMember);
        click(tab, R.id.btnAddList);
        fill(fields, new String[]{"Bashir", "2020", "Secretary", "01922", "AB+"}, R.id.btnAddMember);
        assertEquals(Arrays.asList("Anis", "Bashir"), texts(tab, R.id.recyclerList, R.id.member_nameId));
        assertEquals(Arrays.asList("President", "Secretary"), texts(tab, R.id.recyclerList, R.id.member_designation));

        // "ba" matches Bashir but not Anis.
        type(tab, R.id.searchList, "ba");
        assertEquals(Arrays.asList("Bashir"), texts(tab, R.id.recyclerList, R.id.member_nameId));
        type(tab, R.id.searchList, "");

        // branchId is set only in the database; after renaming Anis it must still read b1.
        DatabaseReference edited = first(db.child("All/Committee/y1"));
        edited.child("branchId").setValue("b1");
        longClick(rows(tab, R.id.recyclerList).get(0), R.id.committeeClick);
        fill(new int[]{R.id.currentCommitteeName2}, new String[]{"Anis Rahman"}, R.id.buttonUpdateCommittee);
        longClick(rows(tab, R.id.recyclerList).get(1), R.id.committeeClick);
        click(view(dialog()), R.id.buttonDeleteCommittee);
        assertEquals(Arrays.asList("Anis Rahman"), texts(tab, R.id.recyclerList, R.id.member_nameId));
        assertEquals(1, count(db.child("All/Committee/y1")));
        assertEquals("b1", read(edited).getValue(Committee.class).getBranchId());

        // A plain tap opens the details screen, which shows the stored fields and dials tel: plus
        // the phone.
        click(rows(tab, R.id.recyclerList).get(0), R.id.committeeClick);
        AdminCommitteeDetailsActivity details = next(portal, AdminCommitteeDetailsActivity.class);
        assertEquals("Anis Rahman", text(root(details), R.id.committee_name));
        assertEquals("2020", text(root(details), R.id.committee_year));
        assertEquals("President", text(root(details), R.id.committee_des));
        assertEquals("B+", text(root(details), R.id.committee_bloodAdmin));
        assertEquals("tel:01911", dial(details, R.id.committee_phoneAdmin));
    }

    @Test
    public void aYearsActivitiesAreManaged() {
        // Shared with the central tests; only the pager id and the year's node differ.
        manageActivities(portal(), R.id.viewPagerId, db.child("All/Activities/y1"));
    }

    @Test
    public void aYearsDonorsAreManaged() {
        manageDonors(portal(), R.id.viewPagerId, db.child("All/Blood/y1"));
    }

    @Test
    public void blankNamesWriteNothing() {
        AdminPortalActivity portal = portal();
        View members = tab(portal, R.id.viewPagerId, 0);
        click(members, R.id.btnAddList);
        // A blank member name shows a toast and writes no member.
        fill(new int[]{R.id.addMemberName, R.id.addMemberYear}, new String[]{"", "2020"}, R.id.btnAddMember);
        assertEquals("নাম দিন", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count(db.child("All/Committee/y1")));

        AdminActivity admin = branches();
        menu(admin, R.id.addBranch);
        // A name of two spaces is rejected too, so blank means empty after trimming; the one
        // branch is b1 from portal().
        fill(new int[]{R.id.editText_year}, new String[]{"  "}, R.id.btn_add);
        assertEquals("নাম দিন", ShadowToast.getTextOfLatestToast());
        assertEquals(1, count(db.child("All/Branch")));
        dialog().dismiss();

        longClick(rows(root(admin), R.id.recyclerList).get(0), R.id.cardview_branch);
        // A rename to a single space is refused: the dialog stays open and the row keeps its name.
        fill(new int[]{R.id.updateBranchName}, new String[]{" "}, R.id.buttonUpdateBranch);
        assertTrue(dialog().isShowing());
        assertEquals(Arrays.asList("Dhaka"), texts(root(admin), R.id.recyclerList, R.id.branch_name));
        dialog().dismiss();

        // a search matches names by their first letters, in any case, not anywhere in the name
        search(admin, R.id.toolbarAdmin, "DH");
        assertEquals(Arrays.asList("Dhaka"), texts(root(admin), R.id.recyclerList, R.id.branch_name));
        // "aka" occurs inside "Dhaka" yet matches no row.
        search(admin, R.id.toolbarAdmin, "aka");
        assertEquals(0, rows(root(admin), R.id.recyclerList).size());
    }
}
