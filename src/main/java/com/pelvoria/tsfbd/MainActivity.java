/*
 * Builds the launcher screen: the toolbar with its fixed title, the auto image slider, a
 * single-column list of branches read from All/Branch, and a two-column grid of central years read
 * from Central/Year. Both lists are LiveList instances registered as text watchers on the same
 * search box, so each keystroke filters both of them at once by name prefix, ignoring case. Each
 * LiveList keeps its list in step with its node while its RecyclerView is attached to a window.
 * The admin button only starts AdminLoginActivity.
 */
package com.pelvoria.tsfbd;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.database.FirebaseDatabase;
import com.pelvoria.tsfbd.adapter.AutoImageSlider;
import com.pelvoria.tsfbd.adapter.BranchAdapter;
import com.pelvoria.tsfbd.adapter.CentralYearAdapter;
import com.pelvoria.tsfbd.adapter.LiveList;
import com.pelvoria.tsfbd.model.Branch;
import com.pelvoria.tsfbd.model.YearModel;

import java.util.List;

/**
 * The launcher: the banner, the branches and the central years, one search box over both lists,
 * and the way to the admin login.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.mainToolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar set on the line above, so the order of these two
        // calls matters.
        getSupportActionBar().setTitle("\u099f\u09bf.\u098f\u09b8.\u098f\u09ab");

        ViewPager slider = findViewById(R.id.mainSlider);
        slider.setAdapter(new AutoImageSlider(this));

        RecyclerView branches = findViewById(R.id.recyclerBranch);
        branches.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView years = findViewById(R.id.recyclerCentralYear);
        years.setLayoutManager(new GridLayoutManager(this, 2));

        EditText search = findViewById(R.id.searchMain);
        // The three overrides bind the generic list to branches: the adapter to build on each data
        // change, the adapter method that receives matches, and the branch name as the text that
        // searches compare against.
        search.addTextChangedListener(new LiveList<Branch, BranchAdapter>(Branch.class, branches,
                FirebaseDatabase.getInstance().getReference("All").child("Branch")) {
            @Override
            protected BranchAdapter create(List<Branch> items) {
                return new BranchAdapter(MainActivity.this, items);
            }

            @Override
            protected void search(BranchAdapter adapter, List<Branch> found) {
                adapter.searchBranch(found);
            }

            @Override
            protected String name(Branch item) {
                return item.getBranchName();
            }
        });
        // This is a second watcher on the same box, with its own copy of the query. Typing "ab"
        // hands BranchAdapter the branches whose names start with "ab" or "AB", and hands
        // CentralYearAdapter the matching years. A list whose data arrives after the typing is
        // filtered when it comes.
        search.addTextChangedListener(new LiveList<YearModel, CentralYearAdapter>(YearModel.class, years,
                FirebaseDatabase.getInstance().getReference("Central").child("Year")) {
            @Override
            protected CentralYearAdapter create(List<YearModel> items) {
                return new CentralYearAdapter(MainActivity.this, items);
            }

            @Override
            protected void search(CentralYearAdapter adapter, List<YearModel> found) {
                adapter.searchYear(found);
            }

            @Override
            protected String name(YearModel item) {
                return item.getYearName();
            }
        });

        findViewById(R.id.btnAdmin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, AdminLoginActivity.class));
            }
        });
    }
}
