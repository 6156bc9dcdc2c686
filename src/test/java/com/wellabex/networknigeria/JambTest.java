/*
 * Tests the JAMB profile screen. The register and correct buttons open the same dialog layout
 * under different tags, and each sends an SMS to 55019 built from the two names. Correction
 * prefixes the message with CORRECT, and the dialog must keep that mode when the activity is
 * recreated. Retrieve sends RESEND without a dialog. Empty names block sending.
 */
package com.wellabex.networknigeria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JambTest {

    /**
     * Opens the dialog with buttonId, finds it by tag and sends the names.
     */
    private static Dialog fill(MainActivity main, int buttonId, String tag, String surname, String firstname) {
        App.click(main, buttonId);
        return send(App.dialog(main, tag).getDialog(), surname, firstname);
    }

    /** Types the names into the open profile dialog and taps its send button. */
    private static Dialog send(Dialog dialog, String surname, String firstname) {
        ((TextInputLayout) dialog.findViewById(R.id.textInputLayoutSurname)).getEditText().setText(surname);
        ((TextInputLayout) dialog.findViewById(R.id.textInputLayoutFirstname)).getEditText().setText(firstname);
        dialog.findViewById(R.id.btnRegisterProfileDialog).performClick();
        App.idle();
        return dialog;
    }

    @Test
    public void registerCorrectAndRetrieveProfileTexts() {
        MainActivity main = App.startMain();
        App.openDrawerItem(R.id.nav_jamb_profile_reg);

        Dialog register = fill(main, R.id.btnOpenRegisterProfile, "Profile Registration", " Doe ", "Jane");
        Intent text = App.nextStartedActivity();
        assertEquals("sms:55019", text.getDataString());
        // Names are trimmed and each is followed by a space: " Doe " and "Jane" give "Doe Jane ".
        assertEquals("Doe Jane ", text.getStringExtra("sms_body"));
        // A successful send closes the dialog.
        assertFalse(register.isShowing());

        Dialog correct = fill(main, R.id.btnOpenCorrectProfile, "Profile Correction", "Doe", "Jane");
        // The shared layout switches its title in correction mode.
        assertEquals("Correct profile", ((TextView) correct.findViewById(R.id.textViewJambDialogTitle)).getText().toString());
        assertEquals("CORRECT Doe Jane ", App.nextStartedActivity().getStringExtra("sms_body"));

        // Retrieve sends its fixed message directly.
        App.click(main, R.id.btnRetrieveProfile);
        Intent retrieve = App.nextStartedActivity();
        assertEquals("sms:55019", retrieve.getDataString());
        assertEquals("RESEND", retrieve.getStringExtra("sms_body"));
    }

    @Test
    public void correctionKeepsItsModeWhenTheScreenIsRecreated() {
        MainActivity main = App.startMain();
        App.openDrawerItem(R.id.nav_jamb_profile_reg);
        App.click(main, R.id.btnOpenCorrectProfile);
        // After the rebuild, the dialog still has to show the correction title and send CORRECT.
        main.recreate();
        App.idle();
        Dialog correct = ((DialogFragment) MainActivity.getSharedFragmentManager()
                .findFragmentByTag("Profile Correction")).getDialog();
        assertEquals("Correct profile", ((TextView) correct.findViewById(R.id.textViewJambDialogTitle)).getText().toString());
        send(correct, "Doe", "Jane");
        assertEquals("CORRECT Doe Jane ", App.nextStartedActivity().getStringExtra("sms_body"));
    }

    @Test
    public void emptyNamesShowTheirErrorsAndSendNothing() {
        MainActivity main = App.startMain();
        App.openDrawerItem(R.id.nav_jamb_profile_reg);
        // An empty surname and a space-only first name are both rejected.
        Dialog dialog = fill(main, R.id.btnOpenRegisterProfile, "Profile Registration", "", " ");
        assertTrue(dialog.isShowing());
        // Nothing is sent and the dialog stays open.
        assertNull(App.nextStartedActivity());
        assertEquals("Field cannot be empty",
                ((TextInputLayout) dialog.findViewById(R.id.textInputLayoutSurname)).getError().toString());
        assertEquals("Field cannot be empty",
                ((TextInputLayout) dialog.findViewById(R.id.textInputLayoutFirstname)).getError().toString());
    }
}
