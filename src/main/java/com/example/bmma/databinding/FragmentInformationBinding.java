/*
 * Binds the fragment_information layout, whose only required child is one Button; inflate creates
 * the tree and bind finds that Button or throws. getRoot returns the ConstraintLayout root.
 */
package com.example.bmma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bmma.R;

public final class FragmentInformationBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    @NonNull
    public final Button buttonContactDeveloper;

    private FragmentInformationBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button buttonContactDeveloper) {
        this.rootView = rootView;
        this.buttonContactDeveloper = buttonContactDeveloper;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so bind receives the layout root; when attachToParent is true, parent
        // must be non-null for addView.
        View root = inflater.inflate(R.layout.fragment_information, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInformationBinding bind(@NonNull View rootView) {
        // With a single required view, a plain if replaces the labeled block used for several
        // lookups.
        int id = R.id.button_ContactDeveloper;
        Button buttonContactDeveloper = ViewBindings.findChildViewById(rootView, id);
        if (buttonContactDeveloper == null) {
            // Turns the id into its resource name so the exception says which view the layout is
            // missing.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root cast to ConstraintLayout happens only after the Button is found.
        return new FragmentInformationBinding((ConstraintLayout) rootView, buttonContactDeveloper);
    }
}
