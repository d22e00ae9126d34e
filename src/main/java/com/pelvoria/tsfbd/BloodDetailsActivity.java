/*
 * Shows a blood donor's name, group, address and phone, all taken from the launching Intent's
 * extras, under a toolbar with up navigation. onCreate fills the TextViews. Tapping the phone
 * number hands the displayed text to dialPhoneNumber, which opens the dialer prefilled.
 */
package com.pelvoria.tsfbd;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class BloodDetailsActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private TextView name,group,address,phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blood_details);

        toolbar = findViewById(R.id.bloodDetailsToolbar);
        setSupportActionBar(toolbar);
        // Must follow setSupportActionBar so the title and up arrow land on this toolbar.
        getSupportActionBar().setTitle("\u099f\u09bf.\u098f\u09b8.\u098f\u09ab");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        name = findViewById(R.id.donor_name);
        group = findViewById(R.id.group);
        address = findViewById(R.id.donor_address);
        phone = findViewById(R.id.donor_phone);

        Intent i= getIntent();
        // Keys must match the sender's; any missing extra is null and leaves its field blank.
        String getName=i.getStringExtra("Name");
        String getGroup=i.getStringExtra("Group");
        String getAddress=i.getStringExtra("Address");
        String getPhone=i.getStringExtra("Phone");

        name.setText(getName);
        group.setText(getGroup);
        address.setText(getAddress);
        phone.setText(getPhone);


        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the on-screen text, so the number dialed always matches what is displayed.
                String mPhone = phone.getText().toString();
                dialPhoneNumber(mPhone);
            }
        });
    }

    /**
     * ACTION_DIAL opens the dialer without calling; when no app resolves a tel: URI, nothing is
     * launched instead of throwing.
     */
    public void dialPhoneNumber(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }
}
