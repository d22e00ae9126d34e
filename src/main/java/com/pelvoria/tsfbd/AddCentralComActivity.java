/*
 * Collects a committee member's five text fields and an optional square-cropped photo, and writes
 * a Committee record under Central/Committee/<yearId> in the Firebase Realtime Database. Tapping
 * the photo opens the image cropper, after a storage-permission check on API 22 and above.
 * onActivityResult stores the cropped image's Uri in comPic and shows it in the photo view. On
 * save, if comPic is set, the image is first uploaded to Firebase Storage and its download URL is
 * stored in the record; otherwise the record is written without a photo. Both the database path
 * and the screen it returns to use the "yearId" extra of the launching Intent.
 */
package com.pelvoria.tsfbd;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.pelvoria.tsfbd.model.Committee;
import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class AddCentralComActivity extends AppCompatActivity {


    /**
     * Opens the picker when tapped and shows the cropped image once one is chosen.
     */
    private CircleImageView photo;

    private EditText name, year, designation, phone, group;
    private Button addBtn;
    /**
     * Trimmed field values are kept in fields because the nested upload callbacks read them after
     * the upload finishes, not when the button is tapped.
     */
    private String nameComm, yearComm, designationComm, phoneComm, bloodComm;

    /**
     * Stays null until a crop returns RESULT_OK, and that null is what selects the no-photo save
     * path.
     */
    private Uri comPic;
    private ProgressDialog progressDialog;

    private DatabaseReference myRootRef;

    /**
     * Also passed to requestPermissions as the request code for the storage permission.
     */
    private static int PICK_IMAGE_REQUEST = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_central_com);

        name = findViewById(R.id.add_committee_name);
        year = findViewById(R.id.add_committee_year);
        designation = findViewById(R.id.add_committee_designation);
        phone = findViewById(R.id.add_committee_phone);
        group = findViewById(R.id.add_committee_blood);

        photo = findViewById(R.id.add_committee_profile_image);

        addBtn = findViewById(R.id.btn_add_committee);

        /*-------------------------------------------------------------
        Image adding button
        -------------------------------------------------------------*/
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // LOLLIPOP_MR1 is API 22, so from API 22 up the storage permission is checked
                // first; below it the cropper opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    checkAndRequestForPermission();
                } else {
                    openGallery();
                }
            }
        });


        /*-------------------------------------------------------------
        Adding committee member
        -------------------------------------------------------------*/
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nameComm = name.getText().toString().trim();
                yearComm = year.getText().toString().trim();
                designationComm = designation.getText().toString().trim();
                phoneComm = phone.getText().toString().trim();
                bloodComm = group.getText().toString().trim();
                // All five fields must be non-empty after trimming, with or without a photo.
                boolean missing = TextUtils.isEmpty(nameComm) || TextUtils.isEmpty(yearComm) || TextUtils.isEmpty(designationComm) ||
                        TextUtils.isEmpty(phoneComm) || TextUtils.isEmpty(bloodComm);

                // The upload path runs only when a photo exists and no field is empty; every other
                // case goes to the else branch.
                if (comPic != null && !missing) {

                    // Each upload gets an object name made from the current time in milliseconds
                    // plus ".jpg", inside the "Committee Photo" folder.
                    final StorageReference file_name = FirebaseStorage.getInstance().getReference().child("Committee Photo")
                            .child(System.currentTimeMillis() + ".jpg");

                    file_name.putFile(comPic).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                        @Override
                        public void onSuccess(final UploadTask.TaskSnapshot taskSnapshot) {

                            // The download URL can only be requested once the upload has
                            // succeeded, so the database write is nested inside this second
                            // success callback.
                            file_name.getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                                @Override
                                public void onSuccess(Uri uri) {

                                    // The progress dialog appears only after the upload and URL
                                    // lookup finish, so no progress is shown while the file
                                    // uploads.
                                    progressDialog = new ProgressDialog(AddCentralComActivity.this, R.style.AppTheme_Dark_Dialog);
                                    progressDialog.setIndeterminate(true);
                                    progressDialog.setMessage("দয়া করে অপেক্ষা করুণ");
                                    progressDialog.show();

                                    String yearId = getIntent().getStringExtra("yearId");


                                    // Records are grouped by the year id, giving the path
                                    // Central/Committee/<yearId>/<pushId>.
                                    myRootRef = FirebaseDatabase.getInstance().getReference("Central").child("Committee")
                                            .child(yearId);

                                    // push() creates a unique key on the device; the same key is
                                    // stored inside the record and used as its child name, so each
                                    // record carries its own id.
                                    String id = myRootRef.push().getKey();

                                    Committee committee = new Committee(id, nameComm, yearComm, designationComm, phoneComm,
                                            bloodComm, String.valueOf(uri));
                                    // setValue is asynchronous, so the dialog is dismissed and the
                                    // toast shown as soon as the write is issued, not when the
                                    // server confirms it.
                                    myRootRef.child(id).setValue(committee);

                                    progressDialog.dismiss();
                                    Toast.makeText(AddCentralComActivity.this, "কমিটি যুক্ত সম্পন্ন হয়েছে", Toast.LENGTH_SHORT).show();

                                    gotoCentralCom();
                                }
                            });


                        }
                    });
                } else {

                    // Empty fields take priority: the warning appears even when a photo was
                    // picked.
                    if (missing) {
                        Toast.makeText(AddCentralComActivity.this, "সবগুলো ফিল্ড পূরণ করুণ", Toast.LENGTH_SHORT).show();
                    } else {


                        progressDialog = new ProgressDialog(AddCentralComActivity.this, R.style.AppTheme_Dark_Dialog);
                        progressDialog.setIndeterminate(true);
                        progressDialog.setMessage("দয়া করে অপেক্ষা করুণ");
                        progressDialog.show();

                        String yearId = getIntent().getStringExtra("yearId");


                        myRootRef = FirebaseDatabase.getInstance().getReference("Central").child("Committee")
                                .child(yearId);

                        String id = myRootRef.push().getKey();

                        // Without a photo, the six-argument constructor leaves the photo unset.
                        Committee committee = new Committee(id, nameComm, yearComm, designationComm, phoneComm, bloodComm);
                        myRootRef.child(id).setValue(committee);

                        progressDialog.dismiss();
                        Toast.makeText(AddCentralComActivity.this, "কমিটি যুক্ত সম্পন্ন হয়েছে", Toast.LENGTH_SHORT).show();

                        gotoCentralCom();

                    }


                }

            }
        });

    }


    /*-------------------------------------------------------------
    Runtime permission for selecting an image from the gallery
    -------------------------------------------------------------*/
    private void checkAndRequestForPermission() {

        //request for read storage permission

        if (ContextCompat.checkSelfPermission(AddCentralComActivity.this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            // This returns true after the user has denied the permission once; the toast is shown
            // and the request still follows.
            if (ActivityCompat.shouldShowRequestPermissionRationale(AddCentralComActivity.this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {

                Toast.makeText(AddCentralComActivity.this, "Please accept for required permission", Toast.LENGTH_SHORT).show();

            }
            ActivityCompat.requestPermissions(AddCentralComActivity.this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    PICK_IMAGE_REQUEST);

        } else {

            //permission already granted, open the gallery
            openGallery();
        }

    }

    /*-------------------------------------------------------------
    Opens the image picker with a square crop
    -------------------------------------------------------------*/
    private void openGallery() {

        // Forces a 1:1 crop with guidelines; the result comes back to onActivityResult under
        // CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        CropImage.activity()
                .setGuidelines(CropImageView.Guidelines.ON)
                .setAspectRatio(1, 1)
                .start(AddCentralComActivity.this);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes are ignored. A cancelled or failed crop leaves any earlier comPic in
        // place.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {

            CropImage.ActivityResult result = CropImage.getActivityResult(data);

            if (resultCode == RESULT_OK) {
                comPic = result.getUri();
                Picasso.get().load(comPic).into(photo);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back opens the central screen again with the same yearId, instead of returning to
        // whatever screen was below.
        gotoCentralCom();
    }

    private void gotoCentralCom() {
        // The central screen's tabs read the year they show from "yearId".
        startActivity(new Intent(AddCentralComActivity.this, AdminCentralActivity.class)
                .putExtra("yearId", getIntent().getStringExtra("yearId")));
        // Finishing removes this form, so pressing back on the central screen does not return to
        // it.
        finish();
    }


}
