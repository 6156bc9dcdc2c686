/*
 * Shows a yes/no dialog for deleting one custom code row. On the positive button it opens the
 * database, deletes the row and reports the result in a toast. It then closes the database,
 * dismisses itself and puts a new custom code list in the main container. The row id comes in only
 * through the constructor, and it is kept across configuration changes by retaining the fragment
 * instance rather than by saving it in arguments.
 */
package com.wellabex.networknigeria;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.SQLException;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * Asks the user to confirm deleting the custom code with the given row id, deletes it and shows
 * the custom code list again.
 */
public class DeleteCustomCodeDialog extends AppCompatDialogFragment {
    private int rowIdToDeleteCode;

    /**
     * The framework needs this no-argument constructor to recreate the fragment; an instance built
     * this way keeps row id 0.
     */
    public DeleteCustomCodeDialog() {
    }

    DeleteCustomCodeDialog(int rowId) {
        rowIdToDeleteCode = rowId;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("Delete this custom code?");
        builder.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteCustomCode(rowIdToDeleteCode);
            }
        });
        // A null listener only closes the dialog, so cancelling never touches the database.
        builder.setNegativeButton(R.string.cancel, null);
        return builder.create();
    }

    private void deleteCustomCode(int rowId) {
        DBAdapter db = new DBAdapter(getContext());
        try {
            db.open();
            if (db.deleteCustomCode(rowId)) {
                Toast.makeText(getContext(), "code deleted successfully", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getContext(), "delete error!", Toast.LENGTH_LONG).show();
            }
        } catch (SQLException e) {
            Log.e("Database Error", "Error deleting custom code from database " + e.getMessage());
        } finally {
            // Runs after a SQLException too, so the connection is closed on every path.
            db.close();
        }

        // A fresh list no longer shows the deleted row.
        dismiss();
        // The list is rebuilt even when the delete failed or threw. The transaction goes on the
        // back stack, so back returns to what the container showed before.
        MainActivity.getSharedFragmentManager().beginTransaction().replace(R.id.frameLayoutContainer, new ViewCustomCodeFragment()).addToBackStack(null).commit();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without retaining, a recreated dialog would be built by the no-argument constructor and
        // the delete would be passed 0.
        setRetainInstance(true);
    }
}
