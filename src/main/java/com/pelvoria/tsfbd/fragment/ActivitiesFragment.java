/*
 * Supplies YearListFragment with the All/Activities node and with a live list of Activities shown
 * through ActivitiesAdapter. Searches are matched against each activity's title.
 */
package com.pelvoria.tsfbd.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.pelvoria.tsfbd.adapter.ActivitiesAdapter;
import com.pelvoria.tsfbd.adapter.LiveList;
import com.pelvoria.tsfbd.model.Activities;

import java.util.List;

public class ActivitiesFragment extends YearListFragment {

    @Override
    protected DatabaseReference node() {
        return FirebaseDatabase.getInstance().getReference("All").child("Activities");
    }

    @Override
    protected LiveList<?, ?> list(RecyclerView view, DatabaseReference reference) {
        // The list follows whatever reference it is handed. A search for "me" keeps the activities
        // whose titles start with "me" or "Me", compared in lower case.
        return new LiveList<Activities, ActivitiesAdapter>(Activities.class, view, reference) {
            @Override
            protected ActivitiesAdapter create(List<Activities> items) {
                // getActivity gives the adapter its context; create runs on each data change,
                // while the view is attached.
                return new ActivitiesAdapter(getActivity(), items);
            }

            @Override
            protected void search(ActivitiesAdapter adapter, List<Activities> found) {
                adapter.searchCentralActivities(found);
            }

            @Override
            protected String name(Activities item) {
                return item.getActTitle();
            }
        };
    }
}
