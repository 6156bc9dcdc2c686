/*
 * Tests the three spinner-plus-dial dialogs opened from the drawer: load airtime, data balance and
 * bank balance. They share spinner, description and dial-button ids, and each dialog's fragment
 * tag is its title. Each test picks an entry, taps dial, and checks the toast or the queued
 * intent. Dial codes go out as ACTION_CALL when CALL_PHONE is granted and through the dialer
 * otherwise. Text codes become an sms view intent with the message in sms_body.
 */
package com.wellabex.networknigeria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BalanceDialogsTest {

    /**
     * Kept by open so a test can pass permission results back to the activity.
     */
    private MainActivity main;

    /**
     * The title doubles as the dialog's fragment tag.
     */
    private Dialog open(int drawerItemId, String title) {
        main = App.startMain();
        App.openDrawerItem(drawerItemId);
        return App.dialog(main, title).getDialog();
    }

    private static void dial(Dialog dialog) {
        dialog.findViewById(R.id.btnDialogDialRecharge).performClick();
        App.idle();
    }

    private static void select(Dialog dialog, String label) {
        App.select((Spinner) dialog.findViewById(R.id.spinnerDialogRecharge), label);
    }

    @Test
    public void loadAirtimeCallsTheRechargeCodeWithThePin() {
        // Granted up front so that dialling calls at once instead of asking for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Dialog dialog = open(R.id.nav_loadairtime, "Load airtime");
        EditText pin = dialog.findViewById(R.id.editNumberRechargePin);

        dial(dialog);
        // A tap before any network is picked only shows a toast.
        assertEquals("Please select a network", ShadowToast.getTextOfLatestToast());
        select(dialog, "MTN");
        // The description shows the template, and the pin replaces RECHARGE_PIN: pin 1234 turns
        // this into *555*1234#.
        assertEquals("*555*RECHARGE_PIN#", ((TextView) dialog.findViewById(R.id.textViewRechargeDescription)).getText().toString());
        dial(dialog);
        assertEquals("Please enter the recharge card pin", ShadowToast.getTextOfLatestToast());
        // Neither rejected tap started an activity.
        assertNull(App.nextStartedActivity());

        pin.setText("1234");
        dial(dialog);
        Intent call = App.nextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("*555*1234#", call.getData().getSchemeSpecificPart());

        // The typed pin survives a change of network, so 9MOBILE's template gives *222*1234#.
        select(dialog, "9MOBILE");
        dial(dialog);
        assertEquals("*222*1234#", App.nextStartedActivity().getData().getSchemeSpecificPart());
    }

    @Test
    public void loadAirtimeWithCallPermissionDeniedOpensTheDialer() {
        // No grant here, so dialling requests CALL_PHONE first.
        Dialog dialog = open(R.id.nav_loadairtime, "Load airtime");
        select(dialog, "GLO");
        ((EditText) dialog.findViewById(R.id.editNumberRechargePin)).setText("987");
        dial(dialog);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);

        // The denial is delivered by hand with the request's own code, and the activity falls back
        // to opening the dialer with the same code, *123*987#.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        App.idle();
        Intent dialer = App.nextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dialer.getAction());
        assertEquals("*123*987#", dialer.getData().getSchemeSpecificPart());
    }

    @Test
    public void dataBalanceDialsOrTextsTheNetworksCode() {
        Dialog dialog = open(R.id.nav_data_balance, "Data balance");
        select(dialog, "MTN");
        dial(dialog);
        Intent dialIntent = App.nextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dialIntent.getAction());
        assertEquals("*559#", dialIntent.getData().getSchemeSpecificPart());

        select(dialog, "GLO");
        dial(dialog);
        Intent text = App.nextStartedActivity();
        // GLO's data balance is a text code: the message Status goes to 777, compared after
        // trimming spaces.
        assertEquals("777", text.getData().getSchemeSpecificPart().trim());
        assertEquals("Status", text.getStringExtra("sms_body").trim());
    }

    @Test
    public void bankBalanceGivesEveryBankItsCode() {
        Dialog dialog = open(R.id.nav_bank_balance, "Bank account balance");
        Spinner banks = dialog.findViewById(R.id.spinnerDialogRecharge);
        TextView code = dialog.findViewById(R.id.textViewRechargeDescription);
        // Seventeen banks, matching the bank rows the intro stores.
        assertEquals(17, banks.getCount());
        for (int position = 0; position < banks.getCount(); position++) {
            banks.setSelection(position);
            App.idle();
            // The bank name is the assertion message, so a failure names the bank whose code is
            // empty.
            assertFalse(banks.getSelectedItem().toString(), code.getText().toString().isEmpty());
        }

        select(dialog, "Ecobank");
        assertEquals("*326*0#", code.getText().toString());
        dial(dialog);
        assertEquals("*326*0#", App.nextStartedActivity().getData().getSchemeSpecificPart());
    }

    /** Letters and hyphens in a bank code become zeros, with a hint of what to put there. */
    @Test
    public void bankBalancePlaceholdersAndTextCodes() {
        Dialog dialog = open(R.id.nav_bank_balance, "Bank account balance");
        select(dialog, "Sterling Bank");
        dial(dialog);
        assertEquals("*822*6*0000000000#", App.nextStartedActivity().getData().getSchemeSpecificPart());
        // Ten zeros stand in for the account number, and a toast tells the user what to type over
        // them.
        assertEquals("Replace \"0000000000\" with your account number and send", ShadowToast.getTextOfLatestToast());

        select(dialog, "Diamond Bank");
        dial(dialog);
        assertEquals("*710*556*000#", App.nextStartedActivity().getData().getSchemeSpecificPart());
        // A shorter run of zeros marks the pin, with its own hint.
        assertEquals("Replace \"000\" with your pin number and send", ShadowToast.getTextOfLatestToast());

        select(dialog, "Union Bank");
        dial(dialog);
        Intent text = App.nextStartedActivity();
        // Union Bank's entry texts instead of dialling: BAL is sent to 20123.
        assertEquals(Intent.ACTION_VIEW, text.getAction());
        assertEquals("20123", text.getData().getSchemeSpecificPart().trim());
        assertEquals("BAL", text.getStringExtra("sms_body").trim());
    }
}
