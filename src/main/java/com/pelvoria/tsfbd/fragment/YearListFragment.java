package com.pelvoria.tsfbd.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;
import com.pelvoria.tsfbd.R;
import com.pelvoria.tsfbd.adapter.LiveList;

/**
 * A tab of a year's screen: lists the records under node()/<yearId>, the "yearId" of the host
 * activity's intent (which the adapters read too), with a search box, and an add button where
 * adder gives one.
 */
public abstract class YearListFragment extends Fragment {

    /** The node holding every year's records of this kind, e.g. All/Committee. */
    protected abstract DatabaseReference node();

    /** The live list of this year's records, shown in view. */
    protected abstract LiveList<?, ?> list(RecyclerView view, DatabaseReference reference);

    /** What the add button does for this year's node; null leaves the button hidden. */
    protected View.OnClickListener adder(DatabaseReference reference) {
        return null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);

        String yearId = requireActivity().getIntent().getStringExtra("yearId");
        DatabaseReference reference = node().child(yearId);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        EditText search = view.findViewById(R.id.searchList);
        search.addTextChangedListener(list(recyclerView, reference));

        View.OnClickListener adder = adder(reference);
        if (adder != null) {
            Button add = view.findViewById(R.id.btnAddList);
            add.setVisibility(View.VISIBLE);
            add.setOnClickListener(adder);
        }
        return view;
    }
}
