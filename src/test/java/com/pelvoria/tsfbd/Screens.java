/*
 * Provides the shared Robolectric steps that the screen tests use to act as a user. These cover
 * starting activities or following the intent the previous screen asked for, tapping,
 * long-pressing and typing, and reading RecyclerView rows, ViewPager tabs, dialogs and banner
 * captions. Realtime Database access goes through one static root reference that is emptied before
 * each test, and read waits for a value listener by running the main looper. Nearly every action
 * ends with idle, so database callbacks, fragment transactions and list updates have run before
 * the next assertion. The admin helpers combine these steps into a sign-in flow and into full add,
 * search, edit and delete rounds for a year's activities and donors tabs.
 */
package com.pelvoria.tsfbd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.pelvoria.tsfbd.model.Activities;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * What the tests do as a user: start screens, tap, type, read lists; each test starts on an empty
 * database.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Screens {

    protected static final DatabaseReference db = FirebaseDatabase.getInstance().getReference();

    @Before
    public void emptyDatabase() {
        // Picasso's provider is registered by hand before any screen starts, as it is in StartApp.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The removal completes through looper callbacks, which is why idle follows at once.
        db.removeValue();
        idle();
    }

    /** Runs what the main thread has to do now and in the next moments (frames, animations). */
    static void idle() {
        // Advances the paused main looper's clock by 500 ms and runs every task due in that
        // window, including delayed posts, not only the tasks already queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Draws the screen a few times, as frames go by, so that its animations end. */
    static void settle(Activity activity) {
        // A fixed 1080x1920 bitmap gives the decor view something to draw into; each draw lets
        // running animations take a step.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        // Three draw-and-idle rounds advance 1.5 s in total, so animations shorter than that reach
        // their end state.
        for (int i = 0; i < 3; i++) {
            root(activity).draw(canvas);
            idle();
        }
    }

    static <T extends Activity> T start(Class<T> type) {
        // setup runs create, start, postCreate, resume and visible, so the returned activity is
        // showing with its views attached.
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Starts the screen that from asked for last, which must be of the given class. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Pops the intent from the shadow's queue, so a second next for a single start gets a null
        // intent and fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The activity is built with that exact intent, so its extras reach the new screen as they
        // would in the app.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The page of a screen's ViewPager tabs, after turning to it. */
    static View tab(FragmentActivity activity, int pagerId, int index) {
        ((ViewPager) activity.findViewById(pagerId)).setCurrentItem(index, false);
        idle();
        // Pager pages are tagged "android:switcher:<pagerId>:<index>" by the fragment pager
        // adapter; the page must be turned to without scrolling and idled first, or the lookup or
        // requireView fails.
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pagerId + ":" + index).requireView();
    }

    static void click(View root, int id) {
        // performClick calls the click listener directly, with no touch events.
        root.findViewById(id).performClick();
        idle();
    }

    /** Presses a view, holds it past the long-press time and lifts; no screen may open. */
    static void longClick(View root, int id) {
        View view = root.findViewById(id);
        // The loop body is empty: each getNextStartedActivity call removes one intent, so this
        // drains earlier starts and the final check sees only what the long press opened.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens asked for earlier are let go
        }
        long down = SystemClock.uptimeMillis();
        // DOWN at (1,1) in view coordinates; the UP event reuses the same down time so both belong
        // to one gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Holding for the long-press timeout plus 100 ms lets the view's posted long-press check
        // fire before the release.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
        // Idling lets text watchers filter the lists before anything is read.
        idle();
    }

    static String text(View root, int id) {
        // Throws if the id is missing or isn't a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The rows a list shows now. */
    static List<View> rows(View root, int recyclerId) {
        // Pending adapter changes reach the list before it is measured.
        idle();
        RecyclerView list = root.findViewById(recyclerId);
        // A RecyclerView only has children for rows it has laid out; an exact 1080x8000 pass lays
        // out every row that fits in 8000 pixels, so the child count matches the rows the tests
        // expect.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** The given text of each row of a list. */
    static List<String> texts(View root, int recyclerId, int textId) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(root, recyclerId)) {
            texts.add(text(row, textId));
        }
        return texts;
    }

    static Dialog dialog() {
        // The last dialog shown, even if it has since been dismissed; callers check isShowing
        // themselves.
        return ShadowDialog.getLatestDialog();
    }

    /** A dialog's view root. */
    static View view(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    static DataSnapshot read(DatabaseReference reference) {
        // A one-element array lets the anonymous listener hand its snapshot back to this method.
        final DataSnapshot[] got = new DataSnapshot[1];
        // Only the snapshot delivered by the time idle returns is used; got[0] stays null if none
        // arrived.
        reference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                got[0] = dataSnapshot;
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        idle();
        return got[0];
    }

    /** The first child of a node, in key order. */
    static DatabaseReference first(DatabaseReference node) {
        // Throws NoSuchElementException on a node with no children. For activities a1 and a2, it
        // gives the a1 child.
        return node.child(read(node).getChildren().iterator().next().getKey());
    }

    static int count(DatabaseReference reference) {
        // Counts direct children only; deeper values are not counted.
        int n = 0;
        for (DataSnapshot ignored : read(reference).getChildren()) {
            n++;
        }
        return n;
    }

    /** The admin, signed in from the launcher. */
    static AdminActivity signIn() {
        // Goes through the launcher's admin button, as a user would, so the login screen receives
        // the launcher's intent.
        MainActivity main = start(MainActivity.class);
        click(root(main), R.id.btnAdmin);
        AdminLoginActivity login = next(main, AdminLoginActivity.class);
        type(root(login), R.id.admin_email, "admin@portal.example");
        // The credentials the login screen accepts; tests that expect refusal type other values
        // into these two fields.
        type(root(login), R.id.admin_password, "ADMIN_PASSWORD_PLACEHOLDER");
        click(root(login), R.id.btn_loginAdmin);
        // Fails unless the login started the admin screen.
        return next(login, AdminActivity.class);
    }

    static void drawer(AdminActivity admin, int itemId) {
        ((NavigationView) admin.findViewById(R.id.adminNavigation_view)).getMenu().performIdentifierAction(itemId, 0);
        // performIdentifierAction runs the item's handling as a tap on the drawer entry would.
        idle();
    }

    static void menu(Activity activity, int itemId) {
        // Triggers the activity's options-item handling for that id without opening the menu.
        shadowOf(activity).clickMenuItem(itemId);
        idle();
    }

    /** Taps a phone number, with a dialer installed, and gives the number dialled. */
    static String dial(Activity activity, int phoneId) {
        // A dialer activity is registered so ACTION_DIAL has a target: its filter matches only
        // tel: data with the default category, as an implicit dial intent carries.
        ComponentName dialer = new ComponentName("phone.dialer", "phone.dialer.Dial");
        IntentFilter filter = new IntentFilter(Intent.ACTION_DIAL);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("tel");
        // addActivityIfNotPresent keeps a second dial in one test from adding the activity again.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(dialer);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(dialer, filter);
        click(root(activity), phoneId);
        // For a donor stored with phone 01711, this returns "tel:01711".
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        return intent.getDataString();
    }

    /** Types into the search of the admin menu shown in the given toolbar. */
    static void search(Activity activity, int toolbarId, String query) {
        Toolbar toolbar = activity.findViewById(toolbarId);
        ((SearchView) toolbar.getMenu().findItem(R.id.search).getActionView()).setQuery(query, false);
        // Idling lets the query listener filter the list.
        idle();
    }

    /** The captions of the banner's slides. */
    static Set<String> captions(ViewPager slider) {
        Set<String> captions = new HashSet<>();
        // Turns to each slide without scrolling; the adapter's count gives the number of slides.
        for (int i = 0; i < slider.getAdapter().getCount(); i++) {
            slider.setCurrentItem(i, false);
            // Measuring and laying out after each turn makes the pager create that slide's view,
            // and possibly its neighbours; the set drops captions read more than once.
            slider.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            slider.layout(0, 0, 1080, 400);
            for (int c = 0; c < slider.getChildCount(); c++) {
                // Every child the pager holds must carry the caption TextView.
                captions.add(text(slider.getChildAt(c), R.id.tv_auto_image_slider));
            }
        }
        return captions;
    }

    /** Fills a dialog's fields, in order, and presses its button. */
    static void fill(int[] fields, String[] values, int button) {
        // Reads the latest dialog, so it must come right after the tap that opened the dialog.
        fill(view(dialog()), fields, values, button);
    }

    /** Fills a form's fields, in order, and presses its button. */
    static void fill(View form, int[] fields, String[] values, int button) {
        // fields and values are parallel arrays; extra values are ignored, and too few throw.
        for (int i = 0; i < fields.length; i++) {
            type(form, fields[i], values[i]);
        }
        click(form, button);
    }

    /** In a year's activities tab: adds two, searches, edits and deletes one, as the admin. */
    static void manageActivities(FragmentActivity host, int pagerId, DatabaseReference node) {
        // Index 1 is the activities tab in the host's pager.
        View tab = tab(host, pagerId, 1);
        int[] fields = {R.id.addActTitle, R.id.addActDescription};
        // Each add needs its own tap on the add button, which opens a new dialog that fill then
        // completes.
        click(tab, R.id.btnAddList);
        fill(fields, new String[]{"Rally", "Victory day"}, R.id.btnAddAct);
        click(tab, R.id.btnAddList);
        fill(fields, new String[]{"Camp", "Blood camp"}, R.id.btnAddAct);
        // Entries show in the order they were added.
        assertEquals(Arrays.asList("Rally", "Camp"), texts(tab, R.id.recyclerList, R.id.activities_title));
        assertEquals(Arrays.asList("Victory day", "Blood camp"), texts(tab, R.id.recyclerList, R.id.act_desc));

        // "ca" finds "Camp" although it starts with a capital, so the filter ignores case; "Rally"
        // lacks it.
        type(tab, R.id.searchList, "ca");
        assertEquals(Arrays.asList("Camp"), texts(tab, R.id.recyclerList, R.id.activities_title));
        // Clearing the search makes the row indexes below refer to the full list.
        type(tab, R.id.searchList, "");

        // The first child by key is the entry shown first, "Rally".
        DatabaseReference edited = first(node);
        // A photo is written straight to the database, so the check at the end can confirm that
        // the title update keeps fields the dialog doesn't edit.
        edited.child("actPhoto").setValue("file:rally.png");
        longClick(rows(tab, R.id.recyclerList).get(0), R.id.activitiesClick);
        // A blank title must be refused, leaving the dialog open.
        fill(new int[]{R.id.currentTitle2}, new String[]{" "}, R.id.buttonUpdateAct);
        assertTrue(dialog().isShowing());
        fill(new int[]{R.id.currentTitle2}, new String[]{"Victory rally"}, R.id.buttonUpdateAct);
        // The second row is now "Camp", which is deleted.
        longClick(rows(tab, R.id.recyclerList).get(1), R.id.activitiesClick);
        click(view(dialog()), R.id.buttonDeleteAct);
        assertEquals(Arrays.asList("Victory rally"), texts(tab, R.id.recyclerList, R.id.activities_title));
        // Exactly one child must remain in the node after the delete.
        assertEquals(1, count(node));
        // The edited entry must still hold the photo set before the update.
        assertEquals("file:rally.png", read(edited).getValue(Activities.class).getActPhoto());
    }

    /** In a year's donors tab: adds two, searches, edits and deletes one, opens one and dials it. */
    static void manageDonors(FragmentActivity host, int pagerId, DatabaseReference node) {
        // Index 2 is the donors tab.
        View tab = tab(host, pagerId, 2);
        int[] fields = {R.id.addDonorName, R.id.addDonorGroup, R.id.addDonorAddress, R.id.addDonorPhone};
        click(tab, R.id.btnAddList);
        fill(fields, new String[]{"Rahim", "A+", "Mirpur", "01711"}, R.id.btnAddDonor);
        click(tab, R.id.btnAddList);
        fill(fields, new String[]{"Karim", "O-", "Uttara", "01822"}, R.id.btnAddDonor);
        assertEquals(Arrays.asList("Rahim", "Karim"), texts(tab, R.id.recyclerList, R.id.donor_nameId));
        assertEquals(Arrays.asList("A+", "O-"), texts(tab, R.id.recyclerList, R.id.blood_group));

        // "KA" finds only "Karim": the search ignores case, and "Rahim" does not contain it.
        type(tab, R.id.searchList, "KA");
        assertEquals(Arrays.asList("Karim"), texts(tab, R.id.recyclerList, R.id.donor_nameId));
        type(tab, R.id.searchList, "");

        longClick(rows(tab, R.id.recyclerList).get(0), R.id.donorClick);
        // An empty name must be refused, leaving the dialog open.
        fill(new int[]{R.id.currentDonorName2}, new String[]{""}, R.id.buttonUpdateBlood);
        assertTrue(dialog().isShowing());
        fill(new int[]{R.id.currentDonorName2}, new String[]{"Rahim Uddin"}, R.id.buttonUpdateBlood);
        longClick(rows(tab, R.id.recyclerList).get(1), R.id.donorClick);
        click(view(dialog()), R.id.buttonDeleteBlood);
        assertEquals(Arrays.asList("Rahim Uddin"), texts(tab, R.id.recyclerList, R.id.donor_nameId));
        assertEquals(1, count(node));

        // A short tap, unlike the long press, opens the donor's details screen.
        click(rows(tab, R.id.recyclerList).get(0), R.id.donorClick);
        AdminBloodDetailsActivity details = next(host, AdminBloodDetailsActivity.class);
        assertEquals("Rahim Uddin", text(root(details), R.id.donor_name));
        assertEquals("A+", text(root(details), R.id.group));
        assertEquals("Mirpur", text(root(details), R.id.donor_address));
        // The stored phone 01711 must be dialled as "tel:01711".
        assertEquals("tel:01711", dial(details, R.id.donor_phoneAdmin));
    }
}
