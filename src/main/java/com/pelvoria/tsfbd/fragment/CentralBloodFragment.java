/*
 * Shows the donors of one central year, read from Central/Blood/<yearId>, as a YearListFragment
 * tab. It uses the same Blood model as the branch donor tab but a different node and
 * CentralBloodAdapter. No add handler is supplied, so the add button keeps its hidden state.
 */
package com.pelvoria.tsfbd.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.pelvoria.tsfbd.adapter.CentralBloodAdapter;
import com.pelvoria.tsfbd.adapter.LiveList;
import com.pelvoria.tsfbd.model.Blood;

import java.util.List;

public class CentralBloodFragment extends YearListFragment {

    @Override
    protected DatabaseReference node() {
        return FirebaseDatabase.getInstance().getReference("Central").child("Blood");
    }

    @Override
    protected LiveList<?, ?> list(RecyclerView view, DatabaseReference reference) {
        return new LiveList<Blood, CentralBloodAdapter>(Blood.class, view, reference) {
            @Override
            protected CentralBloodAdapter create(List<Blood> items) {
                return new CentralBloodAdapter(getActivity(), items);
            }

            @Override
            protected void search(CentralBloodAdapter adapter, List<Blood> found) {
                // The found donors go to the central adapter's own search method, not
                // BloodAdapter's.
                adapter.searchCentralBlood(found);
            }

            @Override
            protected String name(Blood item) {
                // Search text is matched against the donor name.
                return item.getDonorName();
            }
        };
    }
}
