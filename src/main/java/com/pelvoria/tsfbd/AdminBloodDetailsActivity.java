/*
 * Shows one donor's name, blood group, address and phone number, taken from the "Name", "Group",
 * "Address" and "Phone" extras of the launching Intent. Tapping the phone number opens the dialer
 * with that number filled in.
 */
package com.pelvoria.tsfbd;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class AdminBloodDetailsActivity extends AppCompatActivity {

    private TextView name, group, address, phone;
    private Toolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_blood_details);

        //toolbar
        toolbar = findViewById(R.id.bloodDetailsToolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("টি.এস.এফ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        name = findViewById(R.id.donor_name);
        group = findViewById(R.id.group);
        address = findViewById(R.id.donor_address);
        phone = findViewById(R.id.donor_phoneAdmin);

        Intent intent = getIntent();

        String n = intent.getStringExtra("Name");
        String g = intent.getStringExtra("Group");
        String a = intent.getStringExtra("Address");
        String p = intent.getStringExtra("Phone");

        name.setText(n);
        group.setText(g);
        address.setText(a);
        phone.setText(p);


        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials whatever the view currently shows, which is the "Phone" extra set above.
                String n = phone.getText().toString();
                dialPhoneNumber(n);
            }
        });

    }

    /**
     * ACTION_DIAL only fills in the number in the dialer, and the user still presses call, so no
     * call permission is needed. The resolveActivity check skips devices with no dialer, where
     * startActivity would throw.
     */
    public void dialPhoneNumber(String n) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + n));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

}
