/*
 * Lists the years stored under All/Year/<branchId> in a two-column grid, with the branch name as
 * the title. Both values come in as intent extras under BranchAdapter's BRANCH_NAME and BRANCH_ID
 * keys. A LiveList bound to YearAdapter keeps the grid in step with that node while it is on
 * screen, and filters it by year-name prefix as the user types.
 */
package com.pelvoria.tsfbd;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;
import com.pelvoria.tsfbd.adapter.BranchAdapter;
import com.pelvoria.tsfbd.adapter.LiveList;
import com.pelvoria.tsfbd.adapter.YearAdapter;
import com.pelvoria.tsfbd.model.YearModel;

import java.util.List;

/**
 * One branch's years, All/Year/<branchId>, for the user.
 */
public class YearActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_year);

        Toolbar toolbar = findViewById(R.id.userYearToolbar);
        setSupportActionBar(toolbar);
        // The title is the BRANCH_NAME extra, set through the action bar that setSupportActionBar
        // has just installed.
        getSupportActionBar().setTitle(getIntent().getStringExtra(BranchAdapter.BRANCH_NAME));

        RecyclerView years = findViewById(R.id.recyclerUserYear);
        years.setLayoutManager(new GridLayoutManager(this, 2));

        // The intent that starts this screen has to carry BRANCH_ID, because the node path on the
        // next lines is built from it.
        String branchId = getIntent().getStringExtra(BranchAdapter.BRANCH_ID);
        EditText search = findViewById(R.id.searchUserYear);
        search.addTextChangedListener(new LiveList<YearModel, YearAdapter>(YearModel.class, years,
                FirebaseDatabase.getInstance().getReference("All").child("Year").child(branchId)) {
            @Override
            protected YearAdapter create(List<YearModel> items) {
                return new YearAdapter(YearActivity.this, items);
            }

            @Override
            protected void search(YearAdapter adapter, List<YearModel> found) {
                adapter.searchYear(found);
            }

            @Override
            protected String name(YearModel item) {
                return item.getYearName();
            }
        });
    }
}
