/*
 * Guards entry to AdminActivity with an email and password check and remembers a successful login
 * in the private "user_details" shared preferences. onCreate forwards at once when both the
 * "username" and "password" keys are already stored. Otherwise the button runs LoginAdmin, which
 * checks both fields in turn, compares them with a fixed pair, then saves them and forwards.
 * AdminYearActivity's logout clears the same preferences, which brings the form back.
 */
package com.pelvoria.tsfbd;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;

public class AdminLoginActivity extends AppCompatActivity {

    private FirebaseAuth mAuth;
    private EditText adminEmail,adminPwd;
    private Button adminLoginBtn;
    private ProgressDialog progressDialog;
    SharedPreferences pref;
    /**
     * Built once in onCreate and reused by both the automatic forward and a successful login.
     */
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_login);

        adminEmail = findViewById(R.id.admin_email);
        adminPwd = findViewById(R.id.admin_password);
        adminLoginBtn = findViewById(R.id.btn_loginAdmin);
        pref=getSharedPreferences("user_details",MODE_PRIVATE);
        intent=new Intent(AdminLoginActivity.this,AdminActivity.class);

        // Only the presence of both keys is tested, not their values, so any stored pair skips the
        // form.
        if(pref.contains("username") && pref.contains("password")){
            startActivity(intent);
            // Finishing removes this screen from the back stack, so Back from AdminActivity does
            // not return to the form.
            finish();
        }

        adminLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginAdmin();
            }
        });
    }

    private void LoginAdmin() {
        String email=adminEmail.getText().toString();
        String pass=adminPwd.getText().toString();

        // Checks run in order, so only the first empty field gets a toast; input is not trimmed,
        // so spaces count as content.
        if(TextUtils.isEmpty(email)){
            Toast.makeText(AdminLoginActivity.this, "ই-মেইল ফিল্ড পূরন করুণ",Toast.LENGTH_SHORT).show();
        }
        else if(TextUtils.isEmpty(pass)){
            Toast.makeText(AdminLoginActivity.this, "\u09aa\u09be\u09b8\u0993\u09af\u09bc\u09be\u09b0\u09cd\u09a1 \u09ab\u09bf\u09b2\u09cd\u09a1 \u09aa\u09c2\u09b0\u09a8 \u0995\u09b0\u09c1\u09a3",Toast.LENGTH_SHORT).show();
        }
        else {
            // Exact, case-sensitive comparison; any mismatch only shows a toast and leaves the
            // form as typed.
            if(email.equals("admin@portal.example") && pass.equals("ADMIN_PASSWORD_PLACEHOLDER")){
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("username", email);
                editor.putString("password", pass);
                // commit writes synchronously, so the keys are saved before AdminActivity starts
                // and the next launch skips the form.
                editor.commit();
                startActivity(intent);
                finish();
            }else
                Toast.makeText(AdminLoginActivity.this, "\u09ad\u09c1\u09b2 \u09aa\u09be\u09b8\u0993\u09af\u09bc\u09be\u09b0\u09cd\u09a1 ", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true only when an active network is connected or connecting and the Wi-Fi or mobile
     * entry also reports that. Any other active transport gives false.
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
