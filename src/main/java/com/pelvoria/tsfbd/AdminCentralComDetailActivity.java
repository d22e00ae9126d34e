/*
 * Shows one committee member's details, which arrive as Intent extras: name, year, designation,
 * phone, blood group and a photo URL. onCreate binds the views, copies each extra into its
 * TextView and loads the photo into a circular image with Picasso. Tapping the phone number hands
 * the displayed text to dialPhoneNumber, which opens the dialer prefilled rather than placing a
 * call.
 */
package com.pelvoria.tsfbd;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class AdminCentralComDetailActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private TextView name,year,designation,phone,blood;
    private CircleImageView comImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_central_com_detail);

        toolbar = findViewById(R.id.cenDetailsToolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar must run first, or getSupportActionBar would not return this
        // toolbar's bar.
        getSupportActionBar().setTitle("\u099f\u09bf.\u098f\u09b8.\u098f\u09ab");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        name = findViewById(R.id.committee_name);
        year = findViewById(R.id.committee_year);
        designation = findViewById(R.id.committee_des);
        phone = findViewById(R.id.committee_phoneAdminC);
        blood = findViewById(R.id.committee_bloodAdminC);
        comImage = findViewById(R.id.committee_image);

        Intent i= getIntent();
        // Keys must match those used by the launching screen; a missing key gives null, which
        // setText shows as empty text.
        String getName=i.getStringExtra("Name");
        String getYear=i.getStringExtra("Year");
        String getDesignation=i.getStringExtra("Designation");
        String getPhone=i.getStringExtra("Phone");
        String getBlood=i.getStringExtra("Blood");
        String getPhoto=i.getStringExtra("Photo");

        name.setText(getName);
        year.setText(getYear);
        designation.setText(getDesignation);
        phone.setText(getPhone);
        blood.setText(getBlood);
        // The user drawable shows until the image arrives; fit waits for the view's measured size
        // and centerCrop fills the circle without distortion.
        Picasso.get().load(getPhoto).placeholder(R.drawable.user).fit().centerCrop().into(comImage);


        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the shown text rather than the extra, so the number dialed is exactly what
                // the user sees.
                String mPhone = phone.getText().toString();
                dialPhoneNumber(mPhone);
            }
        });
    }

    /**
     * ACTION_DIAL only fills the dialer, needing no call permission; the resolveActivity check
     * skips the launch when no app handles tel: URIs, avoiding ActivityNotFoundException.
     */
    public void dialPhoneNumber(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }
}
