/*
 * Shows one central year's committee, read from Central/Committee/<yearId>, as a YearListFragment
 * tab. A LiveList subclass binds Committee records to CentralCommitteeAdapter and hands it the
 * search matches. Since adder is not overridden, this class itself never reveals the add button.
 */
package com.pelvoria.tsfbd.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.pelvoria.tsfbd.adapter.CentralCommitteeAdapter;
import com.pelvoria.tsfbd.adapter.LiveList;
import com.pelvoria.tsfbd.model.Committee;

import java.util.List;

public class CentralCommitteeFragment extends YearListFragment {

    @Override
    protected DatabaseReference node() {
        return FirebaseDatabase.getInstance().getReference("Central").child("Committee");
    }

    @Override
    protected LiveList<?, ?> list(RecyclerView view, DatabaseReference reference) {
        return new LiveList<Committee, CentralCommitteeAdapter>(Committee.class, view, reference) {
            @Override
            protected CentralCommitteeAdapter create(List<Committee> items) {
                // Each rebuild gets the host activity as context, so it assumes the fragment is
                // still attached.
                return new CentralCommitteeAdapter(getActivity(), items);
            }

            @Override
            protected void search(CentralCommitteeAdapter adapter, List<Committee> found) {
                adapter.searchCentralCommittee(found);
            }

            @Override
            protected String name(Committee item) {
                // Members are searched by name; the tests find "Bashir" by typing "bas".
                return item.getMemberName();
            }
        };
    }
}
