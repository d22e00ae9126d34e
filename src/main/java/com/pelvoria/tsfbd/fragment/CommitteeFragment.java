/*
 * Lists one branch year's committee members from All/Committee/<yearId> in a YearListFragment tab.
 * The anonymous LiveList links Committee records to CommitteeAdapter and sends search matches to
 * it. No adder is supplied, so the add button stays hidden.
 */
package com.pelvoria.tsfbd.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.pelvoria.tsfbd.adapter.CommitteeAdapter;
import com.pelvoria.tsfbd.adapter.LiveList;
import com.pelvoria.tsfbd.model.Committee;

import java.util.List;

public class CommitteeFragment extends YearListFragment {

    @Override
    protected DatabaseReference node() {
        // Same Committee model as the central tab but under the All root, keyed by the year id
        // from the host intent.
        return FirebaseDatabase.getInstance().getReference("All").child("Committee");
    }

    @Override
    protected LiveList<?, ?> list(RecyclerView view, DatabaseReference reference) {
        return new LiveList<Committee, CommitteeAdapter>(Committee.class, view, reference) {
            @Override
            protected CommitteeAdapter create(List<Committee> items) {
                return new CommitteeAdapter(getActivity(), items);
            }

            @Override
            protected void search(CommitteeAdapter adapter, List<Committee> found) {
                adapter.searchCommittee(found);
            }

            @Override
            protected String name(Committee item) {
                // Member name is the searched text; designation and phone are not matched.
                return item.getMemberName();
            }
        };
    }
}
