/*
 * The admin's central committee list over Central/Committee, searched by member name through
 * AdminCentralCommitteeAdapter. Its adder writes nothing itself. Instead it starts
 * AddCentralComActivity, passing on the "yearId" extra that the host activity was started with.
 */
package com.pelvoria.tsfbd.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvoria.tsfbd.AddCentralComActivity;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.pelvoria.tsfbd.adapter.AdminCentralCommitteeAdapter;
import com.pelvoria.tsfbd.adapter.LiveList;
import com.pelvoria.tsfbd.model.Committee;

import java.util.List;

public class AdminCentralCommitteeFragment extends YearListFragment {

    @Override
    protected DatabaseReference node() {
        return FirebaseDatabase.getInstance().getReference("Central").child("Committee");
    }

    @Override
    protected LiveList<?, ?> list(RecyclerView view, DatabaseReference reference) {
        // Members are matched by name, so a search for "a" keeps every member whose name starts
        // with "a" or "A".
        return new LiveList<Committee, AdminCentralCommitteeAdapter>(Committee.class, view, reference) {
            @Override
            protected AdminCentralCommitteeAdapter create(List<Committee> items) {
                return new AdminCentralCommitteeAdapter(getActivity(), items);
            }

            @Override
            protected void search(AdminCentralCommitteeAdapter adapter, List<Committee> found) {
                adapter.searchCommittee(found);
            }

            @Override
            protected String name(Committee item) {
                return item.getMemberName();
            }
        };
    }

    /**
     * Opens AddCentralComActivity for this year.
     */
    @Override
    protected View.OnClickListener adder(DatabaseReference reference) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AddCentralComActivity.class);
                // The extra is read from the host activity's intent and forwarded under the same
                // key. If the host intent has no "yearId", the new screen receives null for it.
                intent.putExtra("yearId", requireActivity().getIntent().getStringExtra("yearId"));
                startActivity(intent);
            }
        };
    }
}
