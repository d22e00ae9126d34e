/*
 * The admin's branches drawer section: it lists All/Branch in a single column. AdminMenuFragment
 * supplies the menu search and the add-by-name dialog, and this class supplies the list and the
 * write used by them.
 */
package com.pelvoria.tsfbd.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.pelvoria.tsfbd.adapter.AdminBranchAdapter;
import com.pelvoria.tsfbd.adapter.LiveList;
import com.pelvoria.tsfbd.model.Branch;

import java.util.List;

/**
 * The admin's branches, All/Branch.
 */
public class AdminBranchFragment extends AdminMenuFragment {

    /**
     * Each call returns a fresh reference to the same node, so the two calls in add point at one
     * place.
     */
    private DatabaseReference branchRef() {
        return FirebaseDatabase.getInstance().getReference("All").child("Branch");
    }

    @Override
    protected LiveList<?, ?> list(RecyclerView view) {
        // The layout manager is set here, before the list is returned, so the RecyclerView can lay
        // out the first adapter LiveList sets.
        view.setLayoutManager(new LinearLayoutManager(getActivity()));
        return new LiveList<Branch, AdminBranchAdapter>(Branch.class, view, branchRef()) {
            @Override
            protected AdminBranchAdapter create(List<Branch> items) {
                return new AdminBranchAdapter(getActivity(), items);
            }

            @Override
            protected void search(AdminBranchAdapter adapter, List<Branch> found) {
                adapter.searchBranch(found);
            }

            @Override
            protected String name(Branch item) {
                return item.getBranchName();
            }
        };
    }

    @Override
    protected void add(String name) {
        // The push key serves as both the child name and the stored Branch id. For example, adding
        // "North" writes Branch(key, "North") at All/Branch/key.
        String id = branchRef().push().getKey();
        branchRef().child(id).setValue(new Branch(id, name));
    }
}
