/*
 * Tests adding, listing, dialling, editing and deleting user-defined codes. It checks both the
 * rows read straight from DBAdapter and the titles shown in the list. The add dialog serves
 * editing too under another tag, with the same field and button ids. Deleting goes through
 * DeleteCustomCodeDialog, which rebuilds the list after the database change.
 */
package com.wellabex.networknigeria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomCodeTest {

    /**
     * Each row becomes "title=value" from columns 1 and 2, in cursor order. A separate adapter is
     * opened and closed here, so it reads whatever the screens have written.
     */
    private static List<String> storedCodes() {
        DBAdapter db = new DBAdapter(RuntimeEnvironment.getApplication());
        List<String> codes = new ArrayList<>();
        db.open();
        // The cursor closes before the finally block closes the database.
        try (Cursor cursor = db.getCustomCodes()) {
            while (cursor.moveToNext()) {
                codes.add(cursor.getString(1) + "=" + cursor.getString(2));
            }
        } finally {
            db.close();
        }
        return codes;
    }

    /**
     * Opens the add dialog from the home card, fills both fields and taps add. The dialog is
     * returned so the caller can check whether it is still showing.
     */
    private static Dialog add(MainActivity main, String title, String code) {
        App.click(main, R.id.cardViewAddCustomCode);
        Dialog dialog = App.dialog(main, "Add custom code dialog").getDialog();
        ((TextInputLayout) dialog.findViewById(R.id.textInputLayoutAddCodeTitle)).getEditText().setText(title);
        ((TextInputLayout) dialog.findViewById(R.id.textInputLayoutAddCodeValue)).getEditText().setText(code);
        dialog.findViewById(R.id.btnAddCustomCodeDialog).performClick();
        App.idle();
        return dialog;
    }

    private static List<String> shownCodes(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.recyclerViewFragment);
        List<String> codes = new ArrayList<>();
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            // row scrolls each position into view, so a list longer than the screen is still read
            // in full.
            TextView title = App.row(main, position).findViewById(R.id.textViewNetworkCodeTitleCustomCode);
            codes.add(title.getText().toString());
        }
        return codes;
    }

    @Test
    public void addNeedsBothFields() {
        MainActivity main = App.startMain();
        // A title of spaces counts as empty: only the title shows an error, the dialog stays open
        // and nothing is stored.
        Dialog dialog = add(main, "  ", "*123#");
        assertTrue(dialog.isShowing());
        assertEquals("Field cannot be empty",
                ((TextInputLayout) dialog.findViewById(R.id.textInputLayoutAddCodeTitle)).getError().toString());
        assertNull(((TextInputLayout) dialog.findViewById(R.id.textInputLayoutAddCodeValue)).getError());
        assertTrue(storedCodes().isEmpty());

        add(main, " Balance ", "*123#");
        // The title is stored trimmed, so " Balance " is saved as Balance.
        assertEquals(List.of("Balance=*123#"), storedCodes());
    }

    @Test
    public void viewDialEditAndDeleteCodes() {
        MainActivity main = App.startMain();
        add(main, "Balance", "*123#");
        // A value of words ending in a number is sent as a text: tapping it sends HELP to 321.
        add(main, "Help", "text HELP to 321");
        App.click(main, R.id.cardViewViewCustomCode);
        assertEquals(List.of("Balance", "Help"), shownCodes(main));

        // The tap goes to the dial area inside the row rather than the row itself.
        App.clickRow(main, 0, R.id.linearLayoutDialCode);
        assertEquals("*123#", App.nextStartedActivity().getData().getSchemeSpecificPart());
        App.clickRow(main, 1, R.id.linearLayoutDialCode);
        Intent text = App.nextStartedActivity();
        assertEquals("321", text.getData().getSchemeSpecificPart().trim());
        assertEquals("HELP", text.getStringExtra("sms_body"));

        App.clickRow(main, 0, R.id.imageViewEditCustomCode);
        Dialog edit = App.dialog(main, "edit code").getDialog();
        TextInputLayout title = edit.findViewById(R.id.textInputLayoutAddCodeTitle);
        assertEquals("Balance", title.getEditText().getText().toString());
        title.getEditText().setText("Airtime balance");
        edit.findViewById(R.id.btnAddCustomCodeDialog).performClick();
        App.idle();
        // Editing rewrites the existing row: the value and the order of rows are unchanged.
        assertEquals(List.of("Airtime balance=*123#", "Help=text HELP to 321"), storedCodes());
        assertEquals(List.of("Airtime balance", "Help"), shownCodes(main));

        App.clickRow(main, 0, R.id.imageViewDeleteCustomCode);
        ((AlertDialog) App.dialog(main, "Delete Code dialog").getDialog())
                .getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        App.idle();
        assertEquals(2, storedCodes().size());

        App.clickRow(main, 0, R.id.imageViewDeleteCustomCode);
        ((AlertDialog) App.dialog(main, "Delete Code dialog").getDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.idle();
        assertEquals(List.of("Help=text HELP to 321"), storedCodes());
        assertEquals(List.of("Help"), shownCodes(main));
    }

    @Test
    public void tappingATextCodeWithOneSpaceOpensTheComposer() {
        MainActivity main = App.startMain();
        add(main, "Balance", "BAL 131");
        App.click(main, R.id.cardViewViewCustomCode);
        App.clickRow(main, 0, R.id.linearLayoutDialCode);
        Intent text = App.nextStartedActivity();
        assertEquals("131", text.getData().getSchemeSpecificPart().trim());
        // With a single space, BAL 131 opens the composer to 131 with an empty message.
        assertEquals("", text.getStringExtra("sms_body"));
    }

    @Test
    public void viewingWithNoCodesShowsHomeAndOffersToAddOne() {
        MainActivity main = App.startMain();
        App.click(main, R.id.cardViewViewCustomCode);
        // With no codes stored, the home screen stays and a snackbar offers to add one.
        assertTrue(App.screen(main) instanceof HomeFragment);
        assertTrue(App.snackbarText(main).startsWith("You have to add code first"));
        // The snackbar allows three lines so the long message is not cut off.
        assertEquals(3, ((TextView) main.findViewById(R.id.snackbar_text)).getMaxLines());

        // The snackbar's action opens the add dialog.
        main.findViewById(R.id.snackbar_action).performClick();
        App.idle();
        assertNotNull(App.dialog(main, "Add custom code dialog"));
    }
}
