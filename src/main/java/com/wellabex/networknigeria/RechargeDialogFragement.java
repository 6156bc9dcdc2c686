/*
 * Shows a dialog where the user picks a network and types a recharge card pin, then builds a dial
 * string from the network's recharge code and the pin and places it as a phone call. Picking a
 * network writes its code from mapRechargeCodes into textViewRechargeDescription, and
 * dialRequestedCode later reads that text back. The description view thus carries the selected
 * code between the two steps. Calling needs the CALL_PHONE runtime permission. When it is missing,
 * the built string is kept in the static airtimeToLoad so onRequestPermissionsResult can call with
 * it or fall back to opening the dialer.
 */
package com.wellabex.networknigeria;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.app.ActivityCompat;

import com.google.android.material.snackbar.Snackbar;

import java.util.HashMap;
import java.util.Map;

public class RechargeDialogFragement extends AppCompatDialogFragment implements AdapterView.OnItemSelectedListener
{

    private Spinner spinnerSelectNetworkDialog;
    /**
     * The map is replaced in onCreateDialog and looked up with lowercased spinner names, so its
     * keys must be lowercase to match.
     */
    private Map<String,String> mapRechargeCodes = new HashMap<>(); //This map contains a brand and it respective recharged card code
    private TextView textViewRechargeDescription;
    private String titleOfDialog;
    private EditText editTextRechargeCardPin;
    /**
     * Because this field is static, the last built string is shared by every instance and outlives
     * this dialog. The permission-result paths skip calling and dialing while it is empty.
     */
    private static String airtimeToLoad= ""; //Holds the code to dial for the recharge
    private static final String[] PERMISSIONS_CALL_PHONE =
            {Manifest.permission.CALL_PHONE};
    //Request Code for runtime permissions
    private static final int PERMISSION_REQUEST_CODE_CALL_PHONE = 1;

    /**
     * The framework recreates the fragment through this constructor; titleOfDialog is then null
     * and the title view shows empty text.
     */
    public RechargeDialogFragement() {}

    /**
     * This constructor is the only place titleOfDialog gets set.
     */
    RechargeDialogFragement(String titleOfDialog)
    {
        this.titleOfDialog = titleOfDialog;
    }
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        // The view is inflated through a static inflater held by MainActivity with a null parent,
        // since the AlertDialog supplies its own container.
        View dialogView = MainActivity.layoutInflater.inflate(R.layout.dialog_recharge,null);
        alertDialogBuilder.setView(dialogView);
        String[] networkNames = NetworkItem.getNetworkNames();
        mapRechargeCodes = NetworkItem.getNetworkRechargeCodes();
        //initialize the Spinner
        spinnerSelectNetworkDialog = dialogView.findViewById(R.id.spinnerDialogRecharge);
        SpinnerAdapter spinnerAdapter = new SpinnerAdapter(getContext(),networkNames);
        spinnerSelectNetworkDialog.setAdapter(spinnerAdapter);
        // With this fragment registered as the listener, onItemSelected also fills the description
        // for the initial selection once the spinner is laid out.
        spinnerSelectNetworkDialog.setOnItemSelectedListener(this);

        TextView textViewDialogTitle = dialogView.findViewById(R.id.textViewAlertDialogTitle);
        textViewRechargeDescription = dialogView.findViewById(R.id.textViewRechargeDescription);
        editTextRechargeCardPin = dialogView.findViewById(R.id.editNumberRechargePin);
        editTextRechargeCardPin.setVisibility(View.VISIBLE);
        Button btnDialogCancelRecharge = dialogView.findViewById(R.id.btnDialogCancelRecharge);
        Button btnDialogDialRecharge = dialogView.findViewById(R.id.btnDialogDialRecharge);

        textViewDialogTitle.setText(titleOfDialog);

        btnDialogCancelRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnDialogDialRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                dialRequestedCode(v);
            }
        });
        return alertDialogBuilder.create();
    }

    private void dialRequestedCode(View view)
    {
        // The selected network's code is read back from the description view. It is empty when the
        // placeholder is selected or the map has no entry for the name.
        String networkCode =  textViewRechargeDescription.getText().toString();
        if(!networkCode.isEmpty()){
            String numberRechargeCode = editTextRechargeCardPin.getText().toString();
            if(numberRechargeCode.isEmpty()){
                Toast.makeText(getContext(),"Please enter the recharge card pin",Toast.LENGTH_SHORT).show();
            }else {
                numberRechargeCode = numberRechargeCode.concat("#");// Append '#' for card recharge complete form
                // Everything after the last '*' in the network code is dropped and replaced by the
                // pin plus '#'. For example, code "*555*pin#" and pin "1234" give "*555*" and then
                // "*555*1234#". With no '*' at all, lastIndexOf gives -1, the prefix is empty and
                // only "1234#" is dialed.
                networkCode = networkCode.substring(0,networkCode.lastIndexOf("*") + 1);
                //Create tel number for call intent action
                airtimeToLoad = networkCode + numberRechargeCode;
                //Start activity
                //CALL_PHONE Permission runtime check
                if(ActivityCompat.checkSelfPermission(getDialog().getContext(),Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED){
                    // The permission is already held, so the call is placed directly.
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    // Uri.encode escapes '#' as %23; unescaped, it would be read as the start of a
                    // URI fragment and cut the number short.
                    intent.setData(Uri.parse("tel:" + Uri.encode(airtimeToLoad)));
                    getDialog().getContext().startActivity(intent);
                }else if(ActivityCompat.shouldShowRequestPermissionRationale(getDialog().getOwnerActivity(), Manifest.permission.CALL_PHONE)){
                    Snackbar snackbar = Snackbar.make(view,"This app requires your permission to use awesome features",Snackbar.LENGTH_INDEFINITE)
                            .setAction("Ok", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    requestPermissions(PERMISSIONS_CALL_PHONE,PERMISSION_REQUEST_CODE_CALL_PHONE);
                                }
                            });
                    // The snackbar's text view is found by the material library's id so the long
                    // message can wrap to up to five lines.
                    TextView snackBarTextView = snackbar.getView().findViewById(R.id.snackbar_text);
                    snackBarTextView.setMaxLines(5);
                    snackbar.show();
                }else {
                    // Without a rationale the request is made straight away, and the answer
                    // arrives in onRequestPermissionsResult.
                    requestPermissions(PERMISSIONS_CALL_PHONE,PERMISSION_REQUEST_CODE_CALL_PHONE);
                }
            }
        }else {
            Toast.makeText(getContext(),"Please select a network",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The fragment instance is kept across configuration changes, so titleOfDialog, set only
        // through the constructor, is not lost.
        setRetainInstance(true);
    }

    @Override
    public void dismiss()
    {
        super.dismiss();
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        // The name is lowercased to match the map keys; the placeholder check ignores case anyway.
        String networkType = spinnerSelectNetworkDialog.getSelectedItem().toString().toLowerCase();
        if(networkType.equalsIgnoreCase("select network")){
            // Clearing the text is what makes dialRequestedCode show the select-a-network toast.
            textViewRechargeDescription.setText("");
        }else {
            // An unknown name gives null from the map, which TextView shows as empty, so dialing
            // is blocked the same way as for the placeholder.
            textViewRechargeDescription.setText(mapRechargeCodes.get(networkType));
        }
    }


    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        // Only the request code used by this dialog is handled here; other codes go to the
        // superclass.
        if(requestCode == PERMISSION_REQUEST_CODE_CALL_PHONE){
            //Exceute call intent action
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                Toast.makeText(getDialog().getContext(),"Permission granted successfully", Toast.LENGTH_LONG).show();
                // The permission is checked again, and the call is made only when a dial string
                // was built before the request.
                if(ActivityCompat.checkSelfPermission(getDialog().getContext(),Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED && !airtimeToLoad.isEmpty()){
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + Uri.encode(airtimeToLoad)));
                    getDialog().getContext().startActivity(intent);
                }
            }else {
                // Denied but still promptable: the dialer is opened prefilled with the string
                // instead, since ACTION_DIAL needs no permission.
                if(ActivityCompat.shouldShowRequestPermissionRationale(getDialog().getOwnerActivity(), Manifest.permission.CALL_PHONE)){
                    //attempt a dial
                    runPhoneActionDialIntent();
                }else {
                    // Denied with no rationale due: the snackbar points to the app's settings
                    // page, where the permission can be granted by hand, and the dialer is still
                    // opened below.
                    Snackbar snackbar = Snackbar.make(getDialog().findViewById(R.id.btnDialogDialRecharge),"To enhance this app's functionality, allow call permission in settings",Snackbar.LENGTH_INDEFINITE)
                        .setAction("Settings", new View.OnClickListener() {
                            //Within this clicklistener we will enable the user to go to the apps settings
                            @Override
                            public void onClick(View v) {
                               Intent intent = new Intent();
                               intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                               // The package URI tells the settings action which app's details
                               // page to open.
                               Uri uri = Uri.fromParts("package",getDialog().getContext().getPackageName(),null);
                               intent.setData(uri);
                               startActivity(intent);
                            }
                    });
                    TextView snackBarTextView = snackbar.getView().findViewById(R.id.snackbar_text);
                    snackBarTextView.setMaxLines(5);
                    snackbar.show();
                    runPhoneActionDialIntent();
                }
            }
        }else {
            super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }
    }
    //This method is responsible for running the dial action intent.
    private void runPhoneActionDialIntent()
    {
        // Nothing happens when no dial string has been built. Uri.fromParts encodes the number
        // itself, so '#' stays part of the number.
        if(!airtimeToLoad.isEmpty()){
            Intent intentCall = new Intent(Intent.ACTION_DIAL);
            intentCall.setData(Uri.fromParts("tel",airtimeToLoad,null));
            getDialog().getContext().startActivity(intentCall);
        }
    }
}
