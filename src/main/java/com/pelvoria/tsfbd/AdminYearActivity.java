/*
 * Lists, adds and searches the years stored in Firebase Realtime Database under
 * All/Year/<branchId>, where branchId comes from the launching Intent. onStart shows a progress
 * dialog and attaches a value listener that rebuilds yearList and a new AdminYearAdapter on every
 * change; onStop detaches it, so updates arrive only while the screen is visible. The search box
 * filters the same yearList the listener fills. The add dialog writes new entries that the
 * listener then shows. Logout clears the "user_details" preferences that AdminLoginActivity
 * checks.
 */
package com.pelvoria.tsfbd;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.pelvoria.tsfbd.adapter.AdminYearAdapter;
import com.pelvoria.tsfbd.model.YearModel;

import java.util.ArrayList;
import java.util.List;

public class AdminYearActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private AlertDialog dialog;
    private List<YearModel> yearList;
    private RecyclerView myRecyclerView;
    private DatabaseReference myRootRef;
    private AdminYearAdapter myAdapter;
    private ProgressDialog progressDialog;
    /**
     * Kept so onStop can detach the exact listener attached in onStart.
     */
    private ValueEventListener yearListener;

    SharedPreferences prf;
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_year);

        toolbar = findViewById(R.id.year_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("\u099f\u09bf.\u098f\u09b8.\u098f\u09ab");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Replaced in onStart with the branch's year path before any use.
        myRootRef = FirebaseDatabase.getInstance().getReference();
        prf=getSharedPreferences("user_details",MODE_PRIVATE);
        intent=new Intent(AdminYearActivity.this,AdminLoginActivity.class);

        myRecyclerView = findViewById(R.id.recyclerViewYear);
        myRecyclerView.setHasFixedSize(true);
        // Two columns; setHasFixedSize tells the RecyclerView that item changes won't resize it.
        myRecyclerView.setLayoutManager(new GridLayoutManager(this,2));
    }

    @Override
    public void onStart() {
        super.onStart();

        // A new dialog and list are made on each onStart, so returning to the screen shows the
        // dialog until the first snapshot or error.
        progressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("\u09a6\u09df\u09be \u0995\u09b0\u09c7 \u0985\u09aa\u09c7\u0995\u09cd\u09b7\u09be \u0995\u09b0\u09c1\u09a3");
        progressDialog.show();

        yearList = new ArrayList<>();
        // branchId becomes a path segment, so the launching screen must supply it.
        String branchId=getIntent().getStringExtra("branchId");

        myRootRef = FirebaseDatabase.getInstance().getReference("All").child("Year").child(branchId);
        yearListener = myRootRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Clearing first makes each snapshot a full replacement rather than an append.
                yearList.clear();
                for(DataSnapshot data: dataSnapshot.getChildren()){

                    // Each child is mapped onto YearModel by field names; children keep the
                    // snapshot's key order, which for push keys is creation order.
                    YearModel yearModel = data.getValue(YearModel.class);
                    yearList.add(yearModel);
                }

                // A new adapter shows the full list again, so a typed search is no longer applied
                // after any data change.
                myAdapter= new AdminYearAdapter(AdminYearActivity.this,yearList);
                myRecyclerView.setAdapter(myAdapter);
                progressDialog.dismiss();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // On cancel the list keeps its previous contents; dismissing here keeps the dialog
                // from staying up forever.
                Toast.makeText(AdminYearActivity.this,databaseError.getMessage(),Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        myRootRef.removeEventListener(yearListener);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_admin_branch,menu);

        MenuItem searchItem = menu.findItem(R.id.search);
        SearchView searchView=(SearchView) MenuItemCompat.getActionView(searchItem);


        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit to SearchView's default handling; filtering is
                // done as the user types.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                List<YearModel> myYearList = filter(yearList,newText);
                // Before the first snapshot there is no adapter, so typing then filters nothing.
                if (myAdapter != null) {
                    myAdapter.searchYear(myYearList);
                }
                return true;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()){

            case R.id.addBranch:

                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                // Inflated with a null parent because AlertDialog supplies its own container.
                final View view =getLayoutInflater().inflate(R.layout.add_year_layout,null);

                final EditText year = view.findViewById(R.id.editText_year);
                Button btn = view.findViewById(R.id.btn_add);

                dialogBuilder.setView(view);
                // The dialog stays open after each add, and the field is cleared, so several years
                // can be entered in a row.
                dialogBuilder.create().show();

                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (!year.getText().toString().isEmpty()) {

                            // The path is rebuilt from the Intent on each click, pointing at the
                            // same node the listener watches.
                            String branchId=getIntent().getStringExtra("branchId");

                            myRootRef = FirebaseDatabase.getInstance().getReference("All").child("Year").child(branchId);
                            // push().getKey() makes a unique, time-ordered key locally without
                            // writing; storing it as both the child name and the model's id keeps
                            // them in step.
                            String yearId = myRootRef.push().getKey();
                            YearModel yearModel = new YearModel(yearId, year.getText().toString().trim());
                            // setValue is asynchronous and its outcome is not awaited, so the
                            // success toast shows even before the write lands; the listener then
                            // redraws the list.
                            myRootRef.child(yearId).setValue(yearModel);

                            Toast.makeText(AdminYearActivity.this, "\u09b6\u09be\u0996\u09be \u09af\u09c1\u0995\u09cd\u09a4 \u09b9\u09df\u09c7\u099b\u09c7", Toast.LENGTH_SHORT).show();
                            year.setText(null);
                        } else {
                            Toast.makeText(AdminYearActivity.this, "শাখার নাম দিন", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;

            case R.id.logoutAdmin:

                SharedPreferences.Editor editor = prf.edit();
                // clear removes every key in the file, including both login keys, so the next
                // entry into AdminLoginActivity shows the form.
                editor.clear();
                editor.commit();
                startActivity(intent);
                // Finishing drops this screen so Back from the login form does not return here.
                finish();
                Toast.makeText(this, "লগআউট",Toast.LENGTH_SHORT).show();
                break;
        }

        // Handled items still return the superclass result, so the up arrow and any other items
        // get default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Case-insensitive prefix match in the default locale, returning a new list and leaving the
     * input untouched. For query "20", names "2019", "2020" and "1920" keep the first two; an
     * empty query keeps all.
     */
    private List<YearModel> filter(List<YearModel> myList, String query){

        query = query.toLowerCase();
        final List<YearModel> filteredYearList = new ArrayList<>();

        for(YearModel model : myList){

            final String text = model.getYearName().toLowerCase();
            if(text.startsWith(query)){
                filteredYearList.add(model);
            }
        }

        return filteredYearList;
    }

    /**
     * True only when the active network and its Wi-Fi or mobile entry are connected or connecting;
     * otherwise false.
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
