package com.pelvoria.tsfbd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * What the tests do as a user: start screens, tap, type, read lists; each test starts on an empty
 * database.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Screens {

    protected static final DatabaseReference db = FirebaseDatabase.getInstance().getReference();

    @Before
    public void emptyDatabase() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        db.removeValue();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Starts the screen that from asked for last, which must be of the given class. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The page of a screen's ViewPager tabs, after turning to it. */
    static View tab(FragmentActivity activity, int pagerId, int index) {
        ((androidx.viewpager.widget.ViewPager) activity.findViewById(pagerId)).setCurrentItem(index, false);
        idle();
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pagerId + ":" + index).requireView();
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    static void longClick(View root, int id) {
        root.findViewById(id).performLongClick();
        idle();
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
        idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The rows a list shows now. */
    static List<View> rows(View root, int recyclerId) {
        idle();
        RecyclerView list = root.findViewById(recyclerId);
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
        return ShadowDialog.getLatestDialog();
    }

    /** A dialog's view root. */
    static View view(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    static DataSnapshot read(DatabaseReference reference) {
        final DataSnapshot[] got = new DataSnapshot[1];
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

    static int count(DatabaseReference reference) {
        int n = 0;
        for (DataSnapshot ignored : read(reference).getChildren()) {
            n++;
        }
        return n;
    }

    /** The admin, signed in from the launcher. */
    static AdminActivity signIn() {
        MainActivity main = start(MainActivity.class);
        click(root(main), R.id.btnAdmin);
        AdminLoginActivity login = next(main, AdminLoginActivity.class);
        type(root(login), R.id.admin_email, "admin@portal.example");
        type(root(login), R.id.admin_password, "ADMIN_PASSWORD_PLACEHOLDER");
        click(root(login), R.id.btn_loginAdmin);
        return next(login, AdminActivity.class);
    }

    static void drawer(AdminActivity admin, int itemId) {
        ((NavigationView) admin.findViewById(R.id.adminNavigation_view)).getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    static void menu(Activity activity, int itemId) {
        shadowOf(activity).clickMenuItem(itemId);
        idle();
    }

    /** Taps a phone number, with a dialer installed, and gives the number dialled. */
    static String dial(Activity activity, int phoneId) {
        ComponentName dialer = new ComponentName("phone.dialer", "phone.dialer.Dial");
        IntentFilter filter = new IntentFilter(Intent.ACTION_DIAL);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("tel");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(dialer);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(dialer, filter);
        click(root(activity), phoneId);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        return intent.getDataString();
    }

    static ViewGroup group(View view) {
        return (ViewGroup) view;
    }
}
