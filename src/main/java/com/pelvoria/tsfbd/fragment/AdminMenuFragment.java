/*
 * Base for admin drawer sections that show one live list. Subclasses supply the list and the
 * write. onCreateView builds the list once the view is inflated, and the options menu then drives
 * it. The menu's search forwards every change of text to LiveList.filter, the add item opens a
 * dialog that passes a trimmed name to add, and logout clears the saved details and returns to
 * AdminLoginActivity.
 */
package com.pelvoria.tsfbd.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvoria.tsfbd.AdminLoginActivity;
import com.pelvoria.tsfbd.R;
import com.pelvoria.tsfbd.adapter.LiveList;

/**
 * An admin drawer section that lists one node, with AdminYearActivity's options menu
 * (menu_admin_branch): search by name, add by name through add_year_layout, and logout.
 */
public abstract class AdminMenuFragment extends Fragment {

    /**
     * Set in onCreateView and replaced whenever the view is recreated, so the menu search always
     * filters the list of the current view.
     */
    private LiveList<?, ?> list;

    /** The live list of the section's node, shown in view. */
    protected abstract LiveList<?, ?> list(RecyclerView view);

    /** Writes a new record with this name. */
    protected abstract void add(String name);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, the onCreateOptionsMenu and onOptionsItemSelected methods of the
        // fragment are never called.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        // the menu's search stands in for the list's own search box
        view.findViewById(R.id.searchList).setVisibility(View.GONE);
        // The subclass sets the layout manager and returns a LiveList. That list starts following
        // its node once the RecyclerView is attached to a window.
        list = list((RecyclerView) view.findViewById(R.id.recyclerList));
        return view;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_admin_branch, menu);

        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.search));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves the submit to the SearchView's default handling.
                // Filtering has already happened on each change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Clearing the box sends "", which every name starts with, so the full list comes
                // back. Text typed before the data arrives is kept and applied when the data
                // comes.
                list.filter(newText);
                return true;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.addBranch:
                View view = getLayoutInflater().inflate(R.layout.add_year_layout, null);
                final EditText name = view.findViewById(R.id.editText_year);
                Button btn = view.findViewById(R.id.btn_add);
                // The dialog is not kept, so it stays open after an add. The cleared field is
                // ready for the next name.
                new AlertDialog.Builder(requireActivity()).setView(view).create().show();

                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String text = name.getText().toString().trim();
                        // The name is trimmed first, so only spaces counts as empty and gets a
                        // prompt instead of a write.
                        if (!text.isEmpty()) {
                            add(text);
                            Toast.makeText(getActivity(), "যুক্ত হয়েছে", Toast.LENGTH_SHORT).show();
                            // Clearing the field after each add lets several names be entered in
                            // one dialog.
                            name.setText(null);
                        } else {
                            Toast.makeText(getActivity(), "নাম দিন", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                return true;

            case R.id.logoutAdmin:
                // Clears every entry in the "user_details" preferences. commit writes them
                // synchronously, before the login screen starts.
                SharedPreferences.Editor editor = requireActivity().getSharedPreferences("user_details", Context.MODE_PRIVATE).edit();
                editor.clear();
                editor.commit();
                startActivity(new Intent(getActivity(), AdminLoginActivity.class));
                // finish removes the host activity, so pressing back on the login screen does not
                // return to the admin screen.
                requireActivity().finish();
                Toast.makeText(getActivity(), "লগআউট", Toast.LENGTH_SHORT).show();
                return true;
        }
        // Items this menu does not handle go to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
