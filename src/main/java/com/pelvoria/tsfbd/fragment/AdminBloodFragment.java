/*
 * The admin's donor list over All/Blood, searched by donor name through AdminBloodAdapter. It adds
 * an adder whose dialog collects a donor's name, group, address and phone, and writes a Blood
 * record under the reference the adder receives. AdminCentralBloodFragment extends this class, so
 * the same dialog also writes central donors.
 */
package com.pelvoria.tsfbd.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvoria.tsfbd.R;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.pelvoria.tsfbd.adapter.AdminBloodAdapter;
import com.pelvoria.tsfbd.adapter.LiveList;
import com.pelvoria.tsfbd.model.Blood;

import java.util.List;

public class AdminBloodFragment extends YearListFragment {

    @Override
    protected DatabaseReference node() {
        return FirebaseDatabase.getInstance().getReference("All").child("Blood");
    }

    @Override
    protected LiveList<?, ?> list(RecyclerView view, DatabaseReference reference) {
        return new LiveList<Blood, AdminBloodAdapter>(Blood.class, view, reference) {
            @Override
            protected AdminBloodAdapter create(List<Blood> items) {
                return new AdminBloodAdapter(getActivity(), items);
            }

            @Override
            protected void search(AdminBloodAdapter adapter, List<Blood> found) {
                adapter.searchBlood(found);
            }

            @Override
            protected String name(Blood item) {
                return item.getDonorName();
            }
        };
    }

    /**
     * Opens add_blood_layout; a name is needed, and the donor is pushed under this year.
     */
    @Override
    protected View.OnClickListener adder(final DatabaseReference reference) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layout is inflated without a parent, because the AlertDialog holds it.
                View view = getLayoutInflater().inflate(R.layout.add_blood_layout, null);
                final EditText name = view.findViewById(R.id.addDonorName);
                final EditText group = view.findViewById(R.id.addDonorGroup);
                final EditText address = view.findViewById(R.id.addDonorAddress);
                final EditText phone = view.findViewById(R.id.addDonorPhone);
                final AlertDialog dialog = new AlertDialog.Builder(requireActivity()).setView(view).create();
                // The layout's btnAddDonor saves and closes the dialog; a refused name leaves the
                // dialog open with its fields intact.
                dialog.show();

                view.findViewById(R.id.btnAddDonor).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the name is required, and it is trimmed, so "  " is refused. The
                        // group, address and phone are saved as typed after trimming, even when
                        // they are empty.
                        String donorName = name.getText().toString().trim();
                        if (TextUtils.isEmpty(donorName)) {
                            Toast.makeText(getActivity(), "নাম দিন", Toast.LENGTH_SHORT).show();
                        } else {
                            // The key from push() becomes both the child name and the record's id,
                            // so each donor can be found again by the id it carries.
                            String id = reference.push().getKey();
                            reference.child(id).setValue(new Blood(id, donorName, group.getText().toString().trim(),
                                    address.getText().toString().trim(), phone.getText().toString().trim()));
                            dialog.dismiss();
                        }
                    }
                });
            }
        };
    }
}
