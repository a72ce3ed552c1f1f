/*
 * Binds the fragment_personal_data layout to six typed child views: four EditTexts, an ImageButton
 * and a TextView. inflate creates the tree and passes its root to bind, which looks each view up
 * by id in a fixed order and throws on the first one missing. Only a fully bound instance is ever
 * built, so callers can use every field without null checks.
 */
package com.example.bmma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bmma.R;

public final class FragmentPersonalDataBinding implements ViewBinding {
    /**
     * Layout root, cast to ConstraintLayout by bind after the six children are found.
     */
    @NonNull private final ConstraintLayout rootView;

    @NonNull
    public final EditText editTextLog;

    @NonNull
    public final EditText editTextPassword;

    @NonNull
    public final EditText editTextPath;

    @NonNull
    public final EditText editTextURL;

    @NonNull
    public final ImageButton imageButton2;

    @NonNull
    public final TextView textView;

    private FragmentPersonalDataBinding(@NonNull ConstraintLayout rootView,
            @NonNull EditText editTextLog, @NonNull EditText editTextPassword,
            @NonNull EditText editTextPath, @NonNull EditText editTextURL,
            @NonNull ImageButton imageButton2, @NonNull TextView textView) {
        this.rootView = rootView;
        this.editTextLog = editTextLog;
        this.editTextPassword = editTextPassword;
        this.editTextPath = editTextPath;
        this.editTextURL = editTextURL;
        this.imageButton2 = imageButton2;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPersonalDataBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root is created without container layout params and left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPersonalDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so LayoutInflater returns the inflated view rather than parent;
        // the addView below attaches it when asked and needs a non-null parent then.
        View root = inflater.inflate(R.layout.fragment_personal_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPersonalDataBinding bind(@NonNull View rootView) {
        int id;
        // Each null result breaks to the throw with id still set to the failed lookup. The order
        // runs editTextLog, editTextPassword, editTextPath, editTextURL, imageButton2, textView,
        // so if editTextPath and textView are both absent only editTextPath is reported.
        missingId: {
            id = R.id.editTextLog;
            EditText editTextLog = ViewBindings.findChildViewById(rootView, id);
            if (editTextLog == null) {
                break missingId;
            }

            id = R.id.editTextPassword;
            EditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
            if (editTextPassword == null) {
                break missingId;
            }

            id = R.id.editTextPath;
            EditText editTextPath = ViewBindings.findChildViewById(rootView, id);
            if (editTextPath == null) {
                break missingId;
            }

            id = R.id.editTextURL;
            EditText editTextURL = ViewBindings.findChildViewById(rootView, id);
            if (editTextURL == null) {
                break missingId;
            }

            id = R.id.imageButton2;
            ImageButton imageButton2 = ViewBindings.findChildViewById(rootView, id);
            if (imageButton2 == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // All six views are known non-null here, which the @NonNull fields rely on.
            return new FragmentPersonalDataBinding((ConstraintLayout) rootView, editTextLog,
                    editTextPassword, editTextPath, editTextURL, imageButton2, textView);
        }
        // The resource name of the failed id, in package:type/entry form, goes into the message so
        // the absent view can be identified.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
