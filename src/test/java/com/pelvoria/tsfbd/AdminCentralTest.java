/*
 * Drives the admin's central screens under Robolectric. Central years live under Central/Year, and
 * each year's committee, activities and donors under Central/<kind>/<yearId>. Tests seed or add
 * records, act through menus, dialogs, the add screen and the search box, then check both the rows
 * shown and what was stored. central() seeds year c1 and opens its tabs; addScreen() goes on from
 * the committee tab to AddCentralComActivity, where members are added instead of through a dialog.
 */
package com.pelvoria.tsfbd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.google.firebase.database.DataSnapshot;
import com.pelvoria.tsfbd.model.Activities;
import com.pelvoria.tsfbd.model.Blood;
import com.pelvoria.tsfbd.model.Committee;
import com.pelvoria.tsfbd.model.YearModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdminCentralTest extends Screens {

    /**
     * The five add-screen fields in the order name, year, designation, phone, blood; fill pairs
     * them with values by index.
     */
    private static final int[] MEMBER_FIELDS = {R.id.add_committee_name, R.id.add_committee_year,
            R.id.add_committee_designation, R.id.add_committee_phone, R.id.add_committee_blood};

    private static AdminActivity centralYears() {
        AdminActivity admin = signIn();
        drawer(admin, R.id.adminCentral);
        return admin;
    }

    /** The tabs of central year c1, from the admin's central years. */
    private static AdminCentralActivity central() {
        // Seeded as c1 so the tabs read Central/Committee/c1 and the like.
        db.child("Central/Year/c1").setValue(new YearModel("c1", "2019"));
        AdminActivity admin = centralYears();
        click(rows(root(admin), R.id.recyclerList).get(0), R.id.yearClick);
        return next(admin, AdminCentralActivity.class);
    }

    private static AddCentralComActivity addScreen(AdminCentralActivity central) {
        // On this committee tab the add button opens a separate add screen rather than a dialog.
        click(tab(central, R.id.viewPagerCentral, 0), R.id.btnAddList);
        return next(central, AddCentralComActivity.class);
    }

    @Test
    public void centralYearsAreAddedSearchedRenamedAndDeleted() {
        AdminActivity admin = centralYears();
        menu(admin, R.id.addBranch);
        // A blank central year name shows a toast and adds nothing; the dialog stays open for the
        // two adds that follow.
        fill(new int[]{R.id.editText_year}, new String[]{""}, R.id.btn_add);
        assertEquals("নাম দিন", ShadowToast.getTextOfLatestToast());
        fill(new int[]{R.id.editText_year}, new String[]{"2019"}, R.id.btn_add);
        fill(new int[]{R.id.editText_year}, new String[]{"2020"}, R.id.btn_add);
        dialog().dismiss();
        View section = root(admin);
        assertEquals(Arrays.asList("2019", "2020"), texts(section, R.id.recyclerList, R.id.yearId));

        search(admin, R.id.toolbarAdmin, "2020");
        assertEquals(Arrays.asList("2020"), texts(section, R.id.recyclerList, R.id.yearId));
        search(admin, R.id.toolbarAdmin, "");

        // Years added through the dialog get keys the test cannot know, so they are read back in
        // order to find the second one.
        List<String> ids = new ArrayList<>();
        for (DataSnapshot year : read(db.child("Central/Year")).getChildren()) {
            ids.add(year.getKey());
        }
        String doomed = ids.get(1);
        // Committee, activity and donor records are seeded under the year about to be deleted, to
        // check that deleting it clears all three.
        db.child("Central/Committee").child(doomed).child("m1").setValue(new Committee("m1", "Anis", "2020", "President", "01911", "B+"));
        db.child("Central/Activities").child(doomed).child("a1").setValue(new Activities("a1", "Rally", "Victory day"));
        db.child("Central/Blood").child(doomed).child("d1").setValue(new Blood("d1", "Rahim", "A+", "Mirpur", "01711"));

        // yearImage is set outside the dialog so the rename can be shown to keep it.
        db.child("Central/Year").child(ids.get(0)).child("yearImage").setValue("file:2019.png");
        longClick(rows(section, R.id.recyclerList).get(0), R.id.yearClick);
        fill(new int[]{R.id.updateYearName}, new String[]{"2019-20"}, R.id.buttonUpdateYear);
        longClick(rows(section, R.id.recyclerList).get(1), R.id.yearClick);
        click(view(dialog()), R.id.buttonDeleteYear);
        assertEquals(Arrays.asList("2019-20"), texts(section, R.id.recyclerList, R.id.yearId));
        // The renamed year still has its image, and every node of the deleted year is empty.
        assertEquals("file:2019.png", read(db.child("Central/Year").child(ids.get(0))).getValue(YearModel.class).getYearImage());
        assertEquals(0, count(db.child("Central/Committee").child(doomed)));
        assertEquals(0, count(db.child("Central/Activities").child(doomed)));
        assertEquals(0, count(db.child("Central/Blood").child(doomed)));
    }

    @Test
    public void membersAreAddedThroughTheAddScreen() {
        AddCentralComActivity add = addScreen(central());
        // The blood field is left blank, so the screen shows a toast and stores nothing.
        fill(root(add), MEMBER_FIELDS, new String[]{"Anis", "2019", "President", "01911", ""}, R.id.btn_add_committee);
        assertEquals("সবগুলো ফিল্ড পূরণ করুণ", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count(db.child("Central/Committee/c1")));

        // Only the blood field is refilled; the other fields keep their earlier text, so this add
        // succeeds.
        fill(root(add), new int[]{R.id.add_committee_blood}, new String[]{"B+"}, R.id.btn_add_committee);
        Committee stored = read(first(db.child("Central/Committee/c1"))).getValue(Committee.class);
        assertEquals("B+", stored.getBlood());
        // No photo was picked, so photo stays null.
        assertNull(stored.getPhoto());
        // After the add, the app returns to the year's tabs, which list the new member.
        AdminCentralActivity back = next(add, AdminCentralActivity.class);
        assertEquals(Arrays.asList("Anis"), texts(tab(back, R.id.viewPagerCentral, 0), R.id.recyclerList, R.id.member_nameId));
    }

    @Test
    public void aPickedPhotoIsStoredAndTheBloodGroupKept() throws Exception {
        AddCentralComActivity add = addScreen(central());
        // With a permission rationale enabled and no grant, the first tap on the photo only asks
        // for READ_EXTERNAL_STORAGE.
        shadowOf(add.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        click(root(add), R.id.add_committee_profile_image);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(add).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(add.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // After the grant, the same tap starts an ACTION_GET_CONTENT picker.
        click(root(add), R.id.add_committee_profile_image);
        ShadowActivity.IntentForResult picker = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());

        File picked = new File(add.getCacheDir(), "picked.png");
        // The PNG is fully written and closed before the picker result hands back its file URI.
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(add).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // A picked photo does not make blank fields acceptable; nothing is stored.
        fill(root(add), MEMBER_FIELDS, new String[]{"", "", "", "", ""}, R.id.btn_add_committee);
        assertEquals("সবগুলো ফিল্ড পূরণ করুণ", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count(db.child("Central/Committee/c1")));
        fill(root(add), MEMBER_FIELDS, new String[]{"Anis", "2019", "President", "01911", "B+"}, R.id.btn_add_committee);

        Committee stored = read(db.child("Central/Committee/c1")).getChildren().iterator().next().getValue(Committee.class);
        assertEquals("B+", stored.getBlood());
        // The stored photo is a URI to a copied file whose path contains "Committee Photo" and
        // which exists.
        File copy = new File(Uri.parse(stored.getPhoto()).getPath());
        assertTrue(copy.getPath().contains("Committee Photo"));
        assertTrue(copy.isFile());

        AdminCentralActivity back = next(add, AdminCentralActivity.class);
        click(rows(tab(back, R.id.viewPagerCentral, 0), R.id.recyclerList).get(0), R.id.committeeClick);
        AdminCentralComDetailActivity details = next(back, AdminCentralComDetailActivity.class);
        // The details screen receives the same photo URI as its "Photo" extra.
        assertEquals(stored.getPhoto(), details.getIntent().getStringExtra("Photo"));
        assertEquals("Anis", text(root(details), R.id.committee_name));
        assertEquals("B+", text(root(details), R.id.committee_bloodAdminC));
        assertEquals("tel:01911", dial(details, R.id.committee_phoneAdminC));
    }

    @Test
    public void aMemberIsShownEditedAndDeleted() {
        // Members are seeded before the tabs open, so they show up in the order m1, m2.
        db.child("Central/Committee/c1/m1").setValue(new Committee("m1", "Anis", "2019", "President", "01911", "B+"));
        db.child("Central/Committee/c1/m2").setValue(new Committee("m2", "Bashir", "2019", "Secretary", "01922", "O+"));
        AdminCentralActivity central = central();
        View tab = tab(central, R.id.viewPagerCentral, 0);
        assertEquals(Arrays.asList("Anis", "Bashir"), texts(tab, R.id.recyclerList, R.id.member_nameId));
        type(tab, R.id.searchList, "bas");
        assertEquals(Arrays.asList("Bashir"), texts(tab, R.id.recyclerList, R.id.member_nameId));
        type(tab, R.id.searchList, "");

        click(rows(tab, R.id.recyclerList).get(0), R.id.committeeClick);
        AdminCentralComDetailActivity details = next(central, AdminCentralComDetailActivity.class);
        assertEquals("Anis", text(root(details), R.id.committee_name));
        assertEquals("2019", text(root(details), R.id.committee_year));
        assertEquals("President", text(root(details), R.id.committee_des));
        assertEquals("B+", text(root(details), R.id.committee_bloodAdminC));
        assertEquals("tel:01911", dial(details, R.id.committee_phoneAdminC));

        longClick(rows(tab, R.id.recyclerList).get(0), R.id.committeeClick);
        // A blank name is refused and the dialog stays open; the next fill reuses it.
        fill(new int[]{R.id.currentCommitteeName2}, new String[]{""}, R.id.buttonUpdateCommittee);
        assertTrue(dialog().isShowing());
        fill(new int[]{R.id.currentCommitteeName2}, new String[]{"Anis Rahman"}, R.id.buttonUpdateCommittee);
        longClick(rows(tab, R.id.recyclerList).get(1), R.id.committeeClick);
        // Row 1 is Bashir; deleting it leaves one stored member.
        click(view(dialog()), R.id.buttonDeleteCommittee);
        assertEquals(Arrays.asList("Anis Rahman"), texts(tab, R.id.recyclerList, R.id.member_nameId));
        assertEquals(1, count(db.child("Central/Committee/c1")));
    }

    @Test
    public void aCentralYearsActivitiesAreManaged() {
        // The same shared helper as the branch test, here with the central pager and
        // Central/Activities/c1.
        manageActivities(central(), R.id.viewPagerCentral, db.child("Central/Activities/c1"));
    }

    @Test
    public void aCentralYearsDonorsAreManaged() {
        // Checks donors under Central/Blood/c1 through the shared donor helper.
        manageDonors(central(), R.id.viewPagerCentral, db.child("Central/Blood/c1"));
    }
}
