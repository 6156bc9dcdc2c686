/*
 * Shows a dialog for entering a custom code's title and value, either adding a new row or editing
 * an existing one. The public no-arg constructor selects add mode, and the package-level
 * three-argument constructor selects edit mode with the row id and current values to prefill.
 * onCreateDialog wires the main button to addCustomCode or editCustomCode according to that mode.
 * Both handlers first run the two validators, which copy the trimmed field text into codeTitle and
 * codeValue. They then write those fields through a DBAdapter that is opened before the call and
 * closed after it.
 */
package com.wellabex.networknigeria;

import android.app.AlertDialog;
import android.app.Dialog;
import android.database.SQLException;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.google.android.material.textfield.TextInputLayout;

public class AddCustomCodeDialog extends AppCompatDialogFragment {
    /**
     * True only after the no-arg constructor; it alone decides between add and edit mode in
     * onCreateDialog.
     */
    private boolean emptyConstructorUsed;

    /**
     * In edit mode these hold the values to prefill; the validators then overwrite them with the
     * trimmed input that gets saved.
     */
    private String codeTitle, codeValue;
    private TextInputLayout textInputLayoutCodeTitle, textInputLayoutCodeValue;
    /**
     * Set only by the edit constructor; in add mode it stays 0 and is never read.
     */
    private int rowIdToEditCode;

    public AddCustomCodeDialog() {
        emptyConstructorUsed = true;
        codeTitle = "";
        codeValue = "";
    }

    AddCustomCodeDialog(int rowId, String title, String value) {
        emptyConstructorUsed = false;
        rowIdToEditCode = rowId;
        codeTitle = title;
        codeValue = value;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = MainActivity.layoutInflater.inflate(R.layout.dialog_add_custom_code, null);

        builder.setView(view);

        textInputLayoutCodeTitle = view.findViewById(R.id.textInputLayoutAddCodeTitle);
        textInputLayoutCodeValue = view.findViewById(R.id.textInputLayoutAddCodeValue);
        Button btnCancel = view.findViewById(R.id.btnCancelCustomCodeDialog);
        Button btnAdd = view.findViewById(R.id.btnAddCustomCodeDialog);

        // Edit mode prefills both fields and relabels the button, so a tap updates the row instead
        // of inserting one.
        if (!emptyConstructorUsed) {
            textInputLayoutCodeTitle.getEditText().setText(codeTitle);
            textInputLayoutCodeValue.getEditText().setText(codeValue);
            btnAdd.setText(getResources().getText(R.string.update));
            btnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editCustomCode(rowIdToEditCode);
                }
            });
        }
        else {
            btnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addCustomCode();
                }
            });
        }

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return builder.create();
    }

    private void addCustomCode() {
        // The non-short-circuit | runs both validators, so both empty fields show their error at
        // once, and both fields are read into codeTitle and codeValue before the insert.
        if (!validateCodeTitle() | !validateCodeValue()) {
            return;
        }

        DBAdapter db = new DBAdapter(getContext());
        try {
            db.open();
            long newRowId = db.insertCustomCode(codeTitle, codeValue);
            // Any returned id of zero or less is reported as an unknown error.
            if (newRowId > 0) {
                Toast.makeText(getContext(), "custom code added successfully", Toast.LENGTH_LONG).show();
            }
            else {
                Toast.makeText(getContext(), "unknown error!", Toast.LENGTH_LONG).show();
            }
        }
        catch (SQLException e) {
            // A SQLException is only logged, with no toast, and the dialog still closes below.
            Log.e("Database Error", "Error inserting custom code to database " + e.getMessage());
        }
        finally {
            db.close();
        }

        dismiss();
    }

    private void editCustomCode(int rowId) {
        if (!validateCodeTitle() | !validateCodeValue()) {
            return;
        }

        DBAdapter db = new DBAdapter(getContext());
        try {
            db.open();
            // The row is chosen by the id given to the edit constructor; a false result shows the
            // edit error toast.
            boolean success = db.updateCustomCode(rowId, codeTitle, codeValue);
            if (success) {
                Toast.makeText(getContext(), "code edited successfully", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getContext(), "edit error!", Toast.LENGTH_LONG).show();
            }
        } catch (SQLException e) {
            Log.e("Database Error", "Error inserting custom code to database " + e.getMessage());
        } finally {
            db.close();
        }

        dismiss();
        // Only the edit path replaces the container's content with a fresh ViewCustomCodeFragment,
        // pushing the current one onto the back stack.
        MainActivity.getSharedFragmentManager().beginTransaction().replace(R.id.frameLayoutContainer, new ViewCustomCodeFragment()).addToBackStack(null).commit();
    }

    private boolean validateCodeTitle() {
        // Reads and trims the field into codeTitle as a side effect, so a title of only spaces
        // counts as empty.
        codeTitle = textInputLayoutCodeTitle.getEditText().getText().toString().trim();

        if (codeTitle.isEmpty()) {
            textInputLayoutCodeTitle.setError(getResources().getText(R.string.field_cannot_be_empty).toString());
            return false;
        }
        else {
            // Clears any error left from an earlier failed attempt.
            textInputLayoutCodeTitle.setError(null);
            return true;
        }
    }

    private boolean validateCodeValue() {
        // Same rule as validateCodeTitle, applied to the value field and codeValue.
        codeValue = textInputLayoutCodeValue.getEditText().getText().toString().trim();

        if (codeValue.isEmpty()) {
            textInputLayoutCodeValue.setError(getResources().getText(R.string.field_cannot_be_empty).toString());
            return false;
        }
        else {
            textInputLayoutCodeValue.setError(null);
            return true;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, and with it the mode and the prefilled
        // values.
        setRetainInstance(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
