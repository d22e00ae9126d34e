package com.pelvoria.tsfbd.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a RecyclerView showing the children of one database node, live, the way AdminYearActivity
 * lists its years: every change rebuilds the list and sets a new adapter. Typing in a search box
 * it watches (or calling filter) hands the adapter's search method the items whose name starts
 * with the text, ignoring case, as AdminYearActivity.filter does; a search typed (or restored)
 * before the data comes, or standing when it changes, is applied to the new list.
 */
public abstract class LiveList<T, A extends RecyclerView.Adapter<?>> implements ValueEventListener, TextWatcher {

    private final Class<T> type;
    private final RecyclerView view;
    private final List<T> items = new ArrayList<>();
    private A adapter;
    private String query = "";

    /** Follows the node while the list is on a window, so a closed screen is let go. */
    public LiveList(Class<T> type, RecyclerView view, final DatabaseReference reference) {
        this.type = type;
        this.view = view;
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                reference.addValueEventListener(LiveList.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                reference.removeEventListener(LiveList.this);
            }
        });
    }

    /** Builds the adapter that shows items. */
    protected abstract A create(List<T> items);

    /** Hands the matching items to the adapter's search method. */
    protected abstract void search(A adapter, List<T> found);

    /** The text the search matches. */
    protected abstract String name(T item);

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        items.clear();
        for (DataSnapshot data : dataSnapshot.getChildren()) {
            items.add(data.getValue(type));
        }
        adapter = create(items);
        view.setAdapter(adapter);
        if (!query.isEmpty()) {
            filter(query);
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        Toast.makeText(view.getContext(), databaseError.getMessage(), Toast.LENGTH_SHORT).show();
    }

    public void filter(String query) {
        this.query = query;
        if (adapter == null) {
            return;
        }
        query = query.toLowerCase();
        List<T> found = new ArrayList<>();
        for (T item : items) {
            if (name(item).toLowerCase().startsWith(query)) {
                found.add(item);
            }
        }
        search(adapter, found);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        filter(s.toString());
    }
}
