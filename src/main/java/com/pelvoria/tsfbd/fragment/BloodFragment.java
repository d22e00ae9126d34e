/*
 * Lists one year's blood donors from All/Blood/<yearId> in YearListFragment's list tab, with
 * BloodAdapter drawing the rows. The anonymous LiveList ties together the record class, how the
 * adapter is built and how search results reach it. No adder is given, so this tab's add button
 * stays hidden.
 */
package com.pelvoria.tsfbd.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.pelvoria.tsfbd.adapter.BloodAdapter;
import com.pelvoria.tsfbd.adapter.LiveList;
import com.pelvoria.tsfbd.model.Blood;

import java.util.List;

public class BloodFragment extends YearListFragment {

    @Override
    protected DatabaseReference node() {
        return FirebaseDatabase.getInstance().getReference("All").child("Blood");
    }

    @Override
    protected LiveList<?, ?> list(RecyclerView view, DatabaseReference reference) {
        return new LiveList<Blood, BloodAdapter>(Blood.class, view, reference) {
            @Override
            protected BloodAdapter create(List<Blood> items) {
                // getActivity() gives the adapter its context; it is the host activity while the
                // fragment is attached.
                return new BloodAdapter(getActivity(), items);
            }

            @Override
            protected void search(BloodAdapter adapter, List<Blood> found) {
                adapter.searchBlood(found);
            }

            @Override
            protected String name(Blood item) {
                // The donor's name is the text handed to LiveList for matching, not the blood
                // group or phone.
                return item.getDonorName();
            }
        };
    }
}
