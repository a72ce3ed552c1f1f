/*
 * Binds the fragment_settings layout to four Buttons: inflate creates the tree and bind looks each
 * Button up by id, throwing on the first that is missing. A successful bind yields an instance
 * whose final fields hold the four Buttons and the ConstraintLayout root returned by getRoot.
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

public final class FragmentSettingsBinding implements ViewBinding {
    /**
     * Holds the view given to bind; if the layout's root is not a ConstraintLayout, the cast in
     * bind fails.
     */
    @NonNull private final ConstraintLayout rootView;

    @NonNull
    public final Button buttonAddPersonalDate;

    @NonNull
    public final Button buttonDeleteDB;

    @NonNull
    public final Button buttonDownloadFTP;

    @NonNull
    public final Button buttonDownloadPhone;

    private FragmentSettingsBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button buttonAddPersonalDate, @NonNull Button buttonDeleteDB,
            @NonNull Button buttonDownloadFTP, @NonNull Button buttonDownloadPhone) {
        this.rootView = rootView;
        this.buttonAddPersonalDate = buttonAddPersonalDate;
        this.buttonDeleteDB = buttonDeleteDB;
        this.buttonDownloadFTP = buttonDownloadFTP;
        this.buttonDownloadPhone = buttonDownloadPhone;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the inflated root, not parent, comes back for bind; parent only
        // supplies layout params.
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        // Manual attach; a true flag with a null parent would fail on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingsBinding bind(@NonNull View rootView) {
        int id;
        // Any missing Button breaks out to the throw below with id naming it. Lookups go
        // button_addPersonalDate, button_deleteDB, button_downloadFTP, button_downloadPhone, so
        // the first absent one in that order is reported.
        missingId: {
            id = R.id.button_addPersonalDate;
            Button buttonAddPersonalDate = ViewBindings.findChildViewById(rootView, id);
            if (buttonAddPersonalDate == null) {
                break missingId;
            }

            id = R.id.button_deleteDB;
            Button buttonDeleteDB = ViewBindings.findChildViewById(rootView, id);
            if (buttonDeleteDB == null) {
                break missingId;
            }

            id = R.id.button_downloadFTP;
            Button buttonDownloadFTP = ViewBindings.findChildViewById(rootView, id);
            if (buttonDownloadFTP == null) {
                break missingId;
            }

            id = R.id.button_downloadPhone;
            Button buttonDownloadPhone = ViewBindings.findChildViewById(rootView, id);
            if (buttonDownloadPhone == null) {
                break missingId;
            }

            // All four Buttons are non-null when this line runs.
            return new FragmentSettingsBinding((ConstraintLayout) rootView, buttonAddPersonalDate,
                    buttonDeleteDB, buttonDownloadFTP, buttonDownloadPhone);
        }
        // Converts the failed id to its resource name so the NullPointerException message names
        // the missing Button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
