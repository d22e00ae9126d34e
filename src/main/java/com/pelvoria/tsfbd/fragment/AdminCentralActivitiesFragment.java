/*
 * Reuses AdminActivitiesFragment's add dialog but points node() at Central/Activities. It also
 * replaces the list with one shown through AdminCentralActivitiesAdapter, still searched by
 * activity title.
 */
package com.pelvoria.tsfbd.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.pelvoria.tsfbd.adapter.AdminCentralActivitiesAdapter;
import com.pelvoria.tsfbd.adapter.LiveList;
import com.pelvoria.tsfbd.model.Activities;

import java.util.List;

/**
 * The central activities tab: the add dialog of AdminActivitiesFragment, over Central/Activities.
 */
public class AdminCentralActivitiesFragment extends AdminActivitiesFragment {

    @Override
    protected DatabaseReference node() {
        return FirebaseDatabase.getInstance().getReference("Central").child("Activities");
    }

    @Override
    protected LiveList<?, ?> list(RecyclerView view, DatabaseReference reference) {
        // The adapter type is the only change from the parent's list. Matches go to the same
        // method name, searchCentralActivities.
        return new LiveList<Activities, AdminCentralActivitiesAdapter>(Activities.class, view, reference) {
            @Override
            protected AdminCentralActivitiesAdapter create(List<Activities> items) {
                return new AdminCentralActivitiesAdapter(getActivity(), items);
            }

            @Override
            protected void search(AdminCentralActivitiesAdapter adapter, List<Activities> found) {
                adapter.searchCentralActivities(found);
            }

            @Override
            protected String name(Activities item) {
                return item.getActTitle();
            }
        };
    }
}
