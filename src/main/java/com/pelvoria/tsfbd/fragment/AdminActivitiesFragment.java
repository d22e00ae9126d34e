/*
 * The admin's activities list over All/Activities, searched by title through
 * AdminActivitiesAdapter. It adds an adder that opens a dialog and writes a new Activities record
 * under the reference the adder receives. The key comes from push(), so new records sort in the
 * order they were created. AdminCentralActivitiesFragment extends this class and keeps the same
 * dialog.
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
import com.pelvoria.tsfbd.adapter.AdminActivitiesAdapter;
import com.pelvoria.tsfbd.adapter.LiveList;
import com.pelvoria.tsfbd.model.Activities;

import java.util.List;

public class AdminActivitiesFragment extends YearListFragment {

    @Override
    protected DatabaseReference node() {
        return FirebaseDatabase.getInstance().getReference("All").child("Activities");
    }

    @Override
    protected LiveList<?, ?> list(RecyclerView view, DatabaseReference reference) {
        return new LiveList<Activities, AdminActivitiesAdapter>(Activities.class, view, reference) {
            @Override
            protected AdminActivitiesAdapter create(List<Activities> items) {
                return new AdminActivitiesAdapter(getActivity(), items);
            }

            @Override
            protected void search(AdminActivitiesAdapter adapter, List<Activities> found) {
                adapter.searchCentralActivities(found);
            }

            @Override
            protected String name(Activities item) {
                return item.getActTitle();
            }
        };
    }

    /**
     * Opens add_activities_layout; a title is needed, and the activity is pushed under this year.
     */
    @Override
    protected View.OnClickListener adder(final DatabaseReference reference) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layout is inflated with a null parent, because the AlertDialog supplies the
                // container it is placed in.
                View view = getLayoutInflater().inflate(R.layout.add_activities_layout, null);
                final EditText title = view.findViewById(R.id.addActTitle);
                final EditText description = view.findViewById(R.id.addActDescription);
                final AlertDialog dialog = new AlertDialog.Builder(requireActivity()).setView(view).create();
                // The dialog has no buttons of its own. The layout's btnAddAct does the saving and
                // the dismissing, so a refused title leaves the dialog open for another try.
                dialog.show();

                view.findViewById(R.id.btnAddAct).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The title is trimmed first, so a title made only of spaces counts as
                        // empty and gets the toast instead of a write.
                        String actTitle = title.getText().toString().trim();
                        if (TextUtils.isEmpty(actTitle)) {
                            Toast.makeText(getActivity(), "শিরোনাম দিন", Toast.LENGTH_SHORT).show();
                        } else {
                            // push() creates a new unique child key locally, without waiting on
                            // the server. The same key is stored inside the record as its id.
                            String id = reference.push().getKey();
                            // The description is trimmed and may be empty; only the title is
                            // checked.
                            reference.child(id).setValue(new Activities(id, actTitle, description.getText().toString().trim()));
                            dialog.dismiss();
                        }
                    }
                });
            }
        };
    }
}
