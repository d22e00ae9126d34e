/*
 * Reuses AdminBloodFragment's donor dialog but points node() at Central/Blood. It also replaces
 * the list with one shown through AdminCentralBloodAdapter, whose search method is searchCenBlood,
 * still matched by donor name.
 */
package com.pelvoria.tsfbd.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.pelvoria.tsfbd.adapter.AdminCentralBloodAdapter;
import com.pelvoria.tsfbd.adapter.LiveList;
import com.pelvoria.tsfbd.model.Blood;

import java.util.List;

/**
 * The central donors tab: the add dialog of AdminBloodFragment, over Central/Blood.
 */
public class AdminCentralBloodFragment extends AdminBloodFragment {

    @Override
    protected DatabaseReference node() {
        return FirebaseDatabase.getInstance().getReference("Central").child("Blood");
    }

    @Override
    protected LiveList<?, ?> list(RecyclerView view, DatabaseReference reference) {
        // The donor name is still what searches compare against, so "ra" keeps "Rahim" and "rana"
        // alike.
        return new LiveList<Blood, AdminCentralBloodAdapter>(Blood.class, view, reference) {
            @Override
            protected AdminCentralBloodAdapter create(List<Blood> items) {
                return new AdminCentralBloodAdapter(getActivity(), items);
            }

            @Override
            protected void search(AdminCentralBloodAdapter adapter, List<Blood> found) {
                adapter.searchCenBlood(found);
            }

            @Override
            protected String name(Blood item) {
                return item.getDonorName();
            }
        };
    }
}
