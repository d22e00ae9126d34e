/*
 * The admin's central years drawer section: it lists Central/Year in a two-column grid.
 * AdminMenuFragment supplies the menu search and the add dialog, and this class supplies the list
 * and the write.
 */
package com.pelvoria.tsfbd.fragment;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.pelvoria.tsfbd.adapter.AdminCentralYearAdapter;
import com.pelvoria.tsfbd.adapter.LiveList;
import com.pelvoria.tsfbd.model.YearModel;

import java.util.List;

/**
 * The admin's central years, Central/Year, in a grid of two.
 */
public class AdminCentralYearFragment extends AdminMenuFragment {

    /**
     * Each call builds a fresh reference to the same node, so add's two calls address one place.
     */
    private DatabaseReference yearRef() {
        return FirebaseDatabase.getInstance().getReference("Central").child("Year");
    }

    @Override
    protected LiveList<?, ?> list(RecyclerView view) {
        view.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        return new LiveList<YearModel, AdminCentralYearAdapter>(YearModel.class, view, yearRef()) {
            @Override
            protected AdminCentralYearAdapter create(List<YearModel> items) {
                return new AdminCentralYearAdapter(getActivity(), items);
            }

            @Override
            protected void search(AdminCentralYearAdapter adapter, List<YearModel> found) {
                adapter.searchYear(found);
            }

            @Override
            protected String name(YearModel item) {
                return item.getYearName();
            }
        };
    }

    @Override
    protected void add(String name) {
        // The push key is stored both as the child name and as the YearModel id. For example,
        // adding "2024" writes YearModel(key, "2024").
        String id = yearRef().push().getKey();
        yearRef().child(id).setValue(new YearModel(id, name));
    }
}
