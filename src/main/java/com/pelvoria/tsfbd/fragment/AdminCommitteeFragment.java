/*
 * The admin's committee list over All/Committee, searched by member name through
 * AdminCommitteeAdapter. Its adder opens add_committee_layout, which collects a member's name,
 * year, designation, phone and blood group. It writes a Committee record under the reference the
 * adder receives, keyed by push().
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
import com.pelvoria.tsfbd.adapter.AdminCommitteeAdapter;
import com.pelvoria.tsfbd.adapter.LiveList;
import com.pelvoria.tsfbd.model.Committee;

import java.util.List;

public class AdminCommitteeFragment extends YearListFragment {

    @Override
    protected DatabaseReference node() {
        return FirebaseDatabase.getInstance().getReference("All").child("Committee");
    }

    @Override
    protected LiveList<?, ?> list(RecyclerView view, DatabaseReference reference) {
        return new LiveList<Committee, AdminCommitteeAdapter>(Committee.class, view, reference) {
            @Override
            protected AdminCommitteeAdapter create(List<Committee> items) {
                return new AdminCommitteeAdapter(getActivity(), items);
            }

            @Override
            protected void search(AdminCommitteeAdapter adapter, List<Committee> found) {
                adapter.searchCommittee(found);
            }

            @Override
            protected String name(Committee item) {
                return item.getMemberName();
            }
        };
    }

    /**
     * Opens add_committee_layout; a name is needed, and the member is pushed under this year.
     */
    @Override
    protected View.OnClickListener adder(final DatabaseReference reference) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layout is inflated with no parent, because the AlertDialog supplies its
                // container.
                View view = getLayoutInflater().inflate(R.layout.add_committee_layout, null);
                final EditText name = view.findViewById(R.id.addMemberName);
                final EditText year = view.findViewById(R.id.addMemberYear);
                final EditText designation = view.findViewById(R.id.addMemberDesignation);
                final EditText phone = view.findViewById(R.id.addMemberPhone);
                final EditText blood = view.findViewById(R.id.addMemberBlood);
                final AlertDialog dialog = new AlertDialog.Builder(requireActivity()).setView(view).create();
                // The dialog is shown before the button's listener is attached. The listener is
                // set on the same inflated view, so it is in place before the user can tap.
                dialog.show();

                view.findViewById(R.id.btnAddMember).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the trimmed name is checked. An empty name shows the toast and
                        // keeps the dialog open, so nothing typed is lost.
                        String memberName = name.getText().toString().trim();
                        if (TextUtils.isEmpty(memberName)) {
                            Toast.makeText(getActivity(), "নাম দিন", Toast.LENGTH_SHORT).show();
                        } else {
                            // The key from push() is both the child name and the record's id. The
                            // other fields are trimmed and stored as they are, empty or not, in
                            // the order the Committee constructor takes them.
                            String id = reference.push().getKey();
                            reference.child(id).setValue(new Committee(id, memberName, year.getText().toString().trim(),
                                    designation.getText().toString().trim(), phone.getText().toString().trim(),
                                    blood.getText().toString().trim()));
                            // The dialog closes only after a write has been requested, not after
                            // it is confirmed.
                            dialog.dismiss();
                        }
                    }
                });
            }
        };
    }
}
