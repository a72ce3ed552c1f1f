/*
 * Binds the fragment_metrics layout: inflate creates the tree and bind looks up a RecyclerView and
 * a SearchView by id, throwing if either is absent. The instance holds both as final fields plus
 * the ConstraintLayout root from getRoot.
 */
package com.example.bmma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bmma.R;

public final class FragmentMetricsBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rcView;

    @NonNull
    public final SearchView searchView;

    private FragmentMetricsBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rcView, @NonNull SearchView searchView) {
        this.rootView = rootView;
        this.rcView = rcView;
        this.searchView = searchView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMetricsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMetricsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned view is the layout root; attaching afterwards needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_metrics, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMetricsBinding bind(@NonNull View rootView) {
        int id;
        // rcView is looked up before search_view, so when both are missing the exception names
        // rcView; a break leaves id at the failed lookup.
        missingId: {
            id = R.id.rcView;
            RecyclerView rcView = ViewBindings.findChildViewById(rootView, id);
            if (rcView == null) {
                break missingId;
            }

            id = R.id.search_view;
            SearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            // Reached only when both views are non-null; the root must be a ConstraintLayout or
            // the cast throws.
            return new FragmentMetricsBinding((ConstraintLayout) rootView, rcView, searchView);
        }
        // The id's resource name makes the NullPointerException identify the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
