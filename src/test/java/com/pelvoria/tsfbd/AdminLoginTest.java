/*
 * Drives the admin login form and checks which attempts are refused and that a correct login
 * persists. A refused attempt must leave a toast and start no activity. A correct login is
 * remembered in shared preferences, so a newly opened login screen forwards straight to the admin
 * screen. After the logout menu item removes the stored username, the login screen stays put
 * again.
 */
package com.pelvoria.tsfbd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AdminLoginTest extends Screens {

    /**
     * Builds a fresh login screen for every attempt, so no typed text or state carries over from
     * the previous case.
     */
    private static AdminLoginActivity tryLogin(String email, String password) {
        AdminLoginActivity login = start(AdminLoginActivity.class);
        View root = root(login);
        type(root, R.id.admin_email, email);
        type(root, R.id.admin_password, password);
        click(root, R.id.btn_loginAdmin);
        return login;
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreRefused() {
        // An empty email with a non-empty password; the expected toast text is compared verbatim.
        AdminLoginActivity login = tryLogin("", "x");
        assertEquals("ই-মেইল ফিল্ড পূরন করুণ", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        login = tryLogin("admin@portal.example", "");
        assertEquals("\u09aa\u09be\u09b8\u0993\u09af\u09bc\u09be\u09b0\u09cd\u09a1 \u09ab\u09bf\u09b2\u09cd\u09a1 \u09aa\u09c2\u09b0\u09a8 \u0995\u09b0\u09c1\u09a3",
                ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        // A filled email with a wrong password must be refused with its own toast, whose expected
        // text ends with a space.
        login = tryLogin("admin@portal.example", "wrong");
        assertEquals("\u09ad\u09c1\u09b2 \u09aa\u09be\u09b8\u0993\u09af\u09bc\u09be\u09b0\u09cd\u09a1 ", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void theRightLoginIsRememberedUntilLogout() {
        AdminActivity admin = signIn();

        // Already signed in, a newly started login screen finishes during setup and asks for the
        // admin screen.
        AdminLoginActivity again = start(AdminLoginActivity.class);
        assertTrue(again.isFinishing());
        next(again, AdminActivity.class);

        // A drawer section is opened, and logout is then picked through the activity's options
        // menu.
        drawer(admin, R.id.adminBranch);
        menu(admin, R.id.logoutAdmin);
        // Logout must remove the username key from the user_details preferences before the login
        // screen is started.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("user_details", Context.MODE_PRIVATE).contains("username"));
        AdminLoginActivity afterLogout = next(admin, AdminLoginActivity.class);
        // With nothing stored, the new login screen stays open and forwards nowhere.
        assertFalse(afterLogout.isFinishing());
        assertNull(shadowOf(afterLogout).getNextStartedActivity());
    }
}
