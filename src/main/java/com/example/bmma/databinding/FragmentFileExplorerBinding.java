/*
 * Binds the fragment_file_explorer layout: inflate creates the tree and bind checks for four child
 * views by id, failing on the first one absent. The resulting instance exposes the ListView, both
 * LinearLayouts and the Button as final fields, alongside the ConstraintLayout root returned by
 * getRoot.
 */
package com.example.bmma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bmma.R;

public final class FragmentFileExplorerBinding implements ViewBinding {
    /**
     * Set from the view passed to bind, cast to ConstraintLayout only after all four children have
     * been found.
     */
    @NonNull private final ConstraintLayout rootView;

    @NonNull
    public final ListView filesTreeView;

    @NonNull
    public final LinearLayout legacyStorageView;

    @NonNull
    public final Button permissionButton;

    @NonNull
    public final LinearLayout rationaleView;

    private FragmentFileExplorerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ListView filesTreeView, @NonNull LinearLayout legacyStorageView,
            @NonNull Button permissionButton, @NonNull LinearLayout rationaleView) {
        this.rootView = rootView;
        this.filesTreeView = filesTreeView;
        this.legacyStorageView = legacyStorageView;
        this.permissionButton = permissionButton;
        this.rationaleView = rationaleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFileExplorerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFileExplorerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the returned view is the layout root, not parent, which is what
        // bind needs; parent is used only for layout params here.
        View root = inflater.inflate(R.layout.fragment_file_explorer, parent, false);
        // Attaching is done by hand, which requires a non-null parent when this flag is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFileExplorerBinding bind(@NonNull View rootView) {
        int id;
        // A break from any lookup skips the return and lands on the throw, with id still set to
        // the view that was not found; filesTreeView is checked first, rationaleView last.
        missingId: {
            id = R.id.filesTreeView;
            ListView filesTreeView = ViewBindings.findChildViewById(rootView, id);
            if (filesTreeView == null) {
                break missingId;
            }

            id = R.id.legacyStorageView;
            LinearLayout legacyStorageView = ViewBindings.findChildViewById(rootView, id);
            if (legacyStorageView == null) {
                break missingId;
            }

            id = R.id.permissionButton;
            Button permissionButton = ViewBindings.findChildViewById(rootView, id);
            if (permissionButton == null) {
                break missingId;
            }

            id = R.id.rationaleView;
            LinearLayout rationaleView = ViewBindings.findChildViewById(rootView, id);
            if (rationaleView == null) {
                break missingId;
            }

            return new FragmentFileExplorerBinding((ConstraintLayout) rootView, filesTreeView,
                    legacyStorageView, permissionButton, rationaleView);
        }
        // The resource name of that id goes into the NullPointerException text, so a missing
        // rationaleView is reported by name rather than as a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
