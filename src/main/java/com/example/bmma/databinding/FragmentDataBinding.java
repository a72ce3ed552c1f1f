/*
 * Binds the fragment_data layout to typed fields: inflate builds the view tree and passes its root
 * to bind, which looks up eight child views by id and either builds an instance holding them or
 * throws. Every field is final and set once in the private constructor, so an instance exists only
 * when all eight views were found.
 */
package com.example.bmma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bmma.R;

public final class FragmentDataBinding implements ViewBinding {
    /**
     * Root of the inflated layout; bind casts the view it receives to ConstraintLayout, so a
     * layout with another root type fails with a ClassCastException.
     */
    @NonNull private final ConstraintLayout rootView;

    @NonNull
    public final Button buttonAddLines;

    @NonNull
    public final Button buttonAddMetric;

    @NonNull
    public final CalendarView calendarView;

    @NonNull
    public final EditText editTextAddMetric;

    @NonNull
    public final EditText editTextValue;

    @NonNull
    public final ImageButton imageButtonSaveAddLines;

    @NonNull
    public final ImageButton imageButtonSaveAddMetric;

    @NonNull
    public final Spinner spinner;

    /**
     * Private, so instances come only from bind, after every lookup has returned non-null.
     */
    private FragmentDataBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonAddLines,
            @NonNull Button buttonAddMetric, @NonNull CalendarView calendarView,
            @NonNull EditText editTextAddMetric, @NonNull EditText editTextValue,
            @NonNull ImageButton imageButtonSaveAddLines, @NonNull ImageButton imageButtonSaveAddMetric,
            @NonNull Spinner spinner) {
        this.rootView = rootView;
        this.buttonAddLines = buttonAddLines;
        this.buttonAddMetric = buttonAddMetric;
        this.calendarView = calendarView;
        this.editTextAddMetric = editTextAddMetric;
        this.editTextValue = editTextValue;
        this.imageButtonSaveAddLines = imageButtonSaveAddLines;
        this.imageButtonSaveAddMetric = imageButtonSaveAddMetric;
        this.spinner = spinner;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDataBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, because LayoutInflater then
        // returns the inflated view itself rather than the parent, while still using parent to
        // build its layout params.
        View root = inflater.inflate(R.layout.fragment_data, parent, false);
        // With attachToParent true, parent.addView is called, so parent must then be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDataBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; after a break it still names the missing view.
        int id;
        // Each failed lookup breaks out of this labeled block to the throw, and only the path
        // where all eight views are found reaches the return. Lookups run in field order, so if
        // button_add_lines and spinner are both absent, only button_add_lines is reported.
        missingId: {
            id = R.id.button_add_lines;
            Button buttonAddLines = ViewBindings.findChildViewById(rootView, id);
            if (buttonAddLines == null) {
                break missingId;
            }

            id = R.id.button_add_metric;
            Button buttonAddMetric = ViewBindings.findChildViewById(rootView, id);
            if (buttonAddMetric == null) {
                break missingId;
            }

            id = R.id.calendarView;
            CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
            if (calendarView == null) {
                break missingId;
            }

            id = R.id.editText_add_metric;
            EditText editTextAddMetric = ViewBindings.findChildViewById(rootView, id);
            if (editTextAddMetric == null) {
                break missingId;
            }

            id = R.id.editText_value;
            EditText editTextValue = ViewBindings.findChildViewById(rootView, id);
            if (editTextValue == null) {
                break missingId;
            }

            id = R.id.imageButton_save_add_lines;
            ImageButton imageButtonSaveAddLines = ViewBindings.findChildViewById(rootView, id);
            if (imageButtonSaveAddLines == null) {
                break missingId;
            }

            id = R.id.imageButton_save_add_metric;
            ImageButton imageButtonSaveAddMetric = ViewBindings.findChildViewById(rootView, id);
            if (imageButtonSaveAddMetric == null) {
                break missingId;
            }

            id = R.id.spinner;
            Spinner spinner = ViewBindings.findChildViewById(rootView, id);
            if (spinner == null) {
                break missingId;
            }

            return new FragmentDataBinding((ConstraintLayout) rootView, buttonAddLines,
                    buttonAddMetric, calendarView, editTextAddMetric, editTextValue,
                    imageButtonSaveAddLines, imageButtonSaveAddMetric, spinner);
        }
        // getResourceName turns the id into its package:type/entry form, such as a name ending in
        // id/spinner, so the message shows which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
