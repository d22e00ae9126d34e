/*
 * Lists one central year's activities from Central/Activities/<yearId>, building on
 * YearListFragment. A LiveList subclass binds Activities records to CentralActivitiesAdapter and
 * sends the matches to the adapter's own search method. With no adder override, the add button of
 * this tab is never shown.
 */
package com.pelvoria.tsfbd.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.pelvoria.tsfbd.adapter.CentralActivitiesAdapter;
import com.pelvoria.tsfbd.adapter.LiveList;
import com.pelvoria.tsfbd.model.Activities;

import java.util.List;

public class CentralActivitiesFragment extends YearListFragment {

    @Override
    protected DatabaseReference node() {
        // The yearId from the host intent is appended to this node by the base class, giving
        // Central/Activities/<yearId>.
        return FirebaseDatabase.getInstance().getReference("Central").child("Activities");
    }

    @Override
    protected LiveList<?, ?> list(RecyclerView view, DatabaseReference reference) {
        return new LiveList<Activities, CentralActivitiesAdapter>(Activities.class, view, reference) {
            @Override
            protected CentralActivitiesAdapter create(List<Activities> items) {
                return new CentralActivitiesAdapter(getActivity(), items);
            }

            @Override
            protected void search(CentralActivitiesAdapter adapter, List<Activities> found) {
                adapter.searchCentralActivities(found);
            }

            @Override
            protected String name(Activities item) {
                // Entries are searched by activity title; the description is not matched.
                return item.getActTitle();
            }
        };
    }
}
