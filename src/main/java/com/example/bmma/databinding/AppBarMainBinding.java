/*
 * Binds the app-bar layout. inflate builds the view tree, and bind wraps its CoordinatorLayout
 * root with its single required child, the toolbar. ActivityMainBinding.bind calls bind here on
 * the included app-bar view, so a toolbar missing from that include makes the whole activity
 * binding fail.
 */
package com.example.bmma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bmma.R;

/**
 * Binding for R.layout.app_bar_main, which must contain the toolbar.
 */
public final class AppBarMainBinding implements ViewBinding {
    @NonNull private final CoordinatorLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    private AppBarMainBinding(@NonNull CoordinatorLayout rootView, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // As in the activity binding, attaching is done by the explicit addView, so attachToParent
        // true requires a non-null parent.
        View root = inflater.inflate(R.layout.app_bar_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppBarMainBinding bind(@NonNull View rootView) {
        int id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        // No view with the toolbar id under the root ends binding with a NullPointerException
        // carrying the id's full resource name.
        if (toolbar == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a CoordinatorLayout, otherwise the cast throws.
        return new AppBarMainBinding((CoordinatorLayout) rootView, toolbar);
    }
}
