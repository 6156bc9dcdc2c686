/*
 * Lets the user pick a bank from a spinner and then dial or text its balance code. onItemSelected
 * looks the bank up in the map from NetworkItem.getBankAccountBalanceCodes and shows the code in
 * textViewRechargeDescription. That text is the only input dialRequestedCode reads.
 * matchSelectedCode decides the route: a star-to-hash code opens the dialer with letters and
 * hyphens replaced by zeros, and any other text is split into an SMS number and body for the
 * messaging app.
 */
package com.wellabex.networknigeria;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import java.util.HashMap;
import java.util.Map;

public class BankDialogFragement extends AppCompatDialogFragment implements AdapterView.OnItemSelectedListener {
    /**
     * bankBalanceCode is filled only by matchSelectedCode on a dial match; titleOfDialog stays
     * null after the no-arg constructor.
     */
    private String bankBalanceCode = "", titleOfDialog;
    /**
     * Replaced by the full map each time onCreateDialog runs.
     */
    private Map<String, String> mapBankBalanceCodes = new HashMap<>();

    private Spinner spinnerSelectBankDialog;
    private TextView textViewRechargeDescription;

    public BankDialogFragement() {
    }

    BankDialogFragement(String title) {
        titleOfDialog = title;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = MainActivity.layoutInflater.inflate(R.layout.dialog_recharge, null);
        builder.setView(view);

        String[] bankNames = MainActivity.BANK_NAMES;
        mapBankBalanceCodes = NetworkItem.getBankAccountBalanceCodes();

        TextView textViewInfo = view.findViewById(R.id.textViewInfoText);
        textViewInfo.setText(getResources().getText(R.string.info_this_operation_must_be_done_from_the));
        textViewInfo.setVisibility(View.VISIBLE);
        spinnerSelectBankDialog = view.findViewById(R.id.spinnerDialogRecharge);
        SpinnerAdapter adapter = new SpinnerAdapter(getContext(), bankNames);
        spinnerSelectBankDialog.setAdapter(adapter);
        spinnerSelectBankDialog.setOnItemSelectedListener(this);

        TextView textViewTitle = view.findViewById(R.id.textViewAlertDialogTitle);
        textViewRechargeDescription = view.findViewById(R.id.textViewRechargeDescription);

        Button btnCancel = view.findViewById(R.id.btnDialogCancelRecharge);
        Button btnDial = view.findViewById(R.id.btnDialogDialRecharge);

        textViewTitle.setText(titleOfDialog);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btnDial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialRequestedCode();
            }
        });
        return builder.create();
    }

    private void dialRequestedCode() {
        // The text comes from the last spinner selection, so it is whatever onItemSelected placed
        // there.
        String selectedCode = textViewRechargeDescription.getText().toString();
        if (matchSelectedCode(selectedCode)) {
            // ACTION_DIAL opens the dialer with the code filled in; the user still has to place
            // the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", bankBalanceCode, null));
            getDialog().getContext().startActivity(intent);
        }
        else {
            // SMS route. The number is the text from the last space on, leading space included,
            // and the body runs from the first space through the first "L". For "SEND BAL 32000"
            // the number is " 32000" and the body is " BAL".
            String phoneNumber = selectedCode.substring(selectedCode.lastIndexOf(" "));
            String smsMessageBody = selectedCode.substring(selectedCode.indexOf(" "), selectedCode.indexOf("L") + 1);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("sms:" + phoneNumber));
            intent.putExtra("sms_body", smsMessageBody);
            getDialog().getContext().startActivity(intent);
        }
    }

    private boolean matchSelectedCode(String selectedCode) {
        boolean isDialCode;
        // The pattern needs a leading *, then one or more letters, digits, * or -, then a closing
        // #.
        if(selectedCode.matches("^[*][A-Za-z0-9*-]+#$")) {
            isDialCode = true;
            // Each letter and hyphen becomes 0, so "*901*PIN#" is dialed as "*901*000#"; the
            // toasts below tell the user which zeros to overwrite.
            bankBalanceCode = selectedCode.replaceAll("[A-Za-z-]","0");
        }
        else {
            isDialCode = false;
        }

        // These hints appear on both routes, and both can show for one code.
        if(selectedCode.contains("-")) {
            Toast.makeText(getContext(), "Replace \"0000000000\" with your account number and send", Toast.LENGTH_LONG).show();
        }
        if (selectedCode.contains("PIN")) {
            Toast.makeText(getContext(), "Replace \"000\" with your pin number and send", Toast.LENGTH_LONG).show();
        }

        return isDialCode;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the title and the looked-up codes across configuration changes.
        setRetainInstance(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The key is the label's first word, or the whole label when it has one word
        // ("Ecobank"). A bank missing from the map sets null text.
        String selectedItem = spinnerSelectBankDialog.getSelectedItem().toString().toLowerCase();
        String selectedBank = selectedItem.split(" ")[0];
        String balanceCode = mapBankBalanceCodes.get(selectedBank);
        textViewRechargeDescription.setText(balanceCode);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
