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

public class DataBalanceDialogFragement extends AppCompatDialogFragment implements AdapterView.OnItemSelectedListener {

    private Spinner spinnerSelectNetworkDialog;
    private TextView textViewDataBalanceDescription;
    private Map<String, String> mapDataBalanceCodes = new HashMap<>();


    private String titleOfDialog;

    public DataBalanceDialogFragement(){

    }

    DataBalanceDialogFragement(String titleOfDialog){
        this.titleOfDialog = titleOfDialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
       View dialogView =  MainActivity.layoutInflater.inflate(R.layout.dialog_recharge, null);

        dialogBuilder.setView(dialogView);
        String [] networkNames = NetworkItem.getNetworkNames();
        mapDataBalanceCodes = NetworkItem.getNetworkDataBalanceCodes();

        spinnerSelectNetworkDialog = dialogView.findViewById(R.id.spinnerDialogRecharge);
        SpinnerAdapter spinnerAdapter = new SpinnerAdapter(getContext(), networkNames);
        spinnerSelectNetworkDialog.setAdapter(spinnerAdapter);
        spinnerSelectNetworkDialog.setOnItemSelectedListener(this);

        TextView textViewAlertDialogTitle = dialogView.findViewById(R.id.textViewAlertDialogTitle);
        textViewDataBalanceDescription = dialogView.findViewById(R.id.textViewRechargeDescription);
        Button btnCancelRecharge = dialogView.findViewById(R.id.btnDialogCancelRecharge);
        Button btnDialogDialRecharge = dialogView.findViewById(R.id.btnDialogDialRecharge);

        textViewAlertDialogTitle.setText(titleOfDialog);

        btnCancelRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataBalanceDialogFragement.this.dismiss();
            }
        });

        btnDialogDialRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialRequestedCode();

            }
        });

        return dialogBuilder.create();
    }

    private void dialRequestedCode(){

        String dataBalanceCode = textViewDataBalanceDescription.getText().toString();

        if (!dataBalanceCode.isEmpty()) {

            if (dataBalanceCode.contains("*") && dataBalanceCode.contains("#")) {
                Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                dialIntent.setData(Uri.fromParts("tel", dataBalanceCode, null));
                getDialog().getContext().startActivity(dialIntent);
            }else {

                Intent smsIntent = new Intent(Intent.ACTION_VIEW);
                String sendTo = dataBalanceCode.substring(dataBalanceCode.lastIndexOf(" ") + 1);
                String msgBody = dataBalanceCode.substring(dataBalanceCode.indexOf(" ") + 1, dataBalanceCode.lastIndexOf("t") - 1);
                smsIntent.setData(Uri.parse("sms:" + sendTo));
                smsIntent.putExtra("sms_body", msgBody);
                getDialog().getContext().startActivity(smsIntent);

            }
        }else {
            Toast.makeText(getContext(), "Please select a network", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String selectedNetwork = spinnerSelectNetworkDialog.getSelectedItem().toString().toLowerCase();
        textViewDataBalanceDescription.setText(mapDataBalanceCodes.get(selectedNetwork));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
