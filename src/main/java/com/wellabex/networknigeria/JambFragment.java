/*
 * Shows a screen of three buttons, each of which prepares an SMS to a fixed short code. Retrieving
 * a profile opens the messaging app with the body "RESEND". Registering and correcting both open
 * the nested dialog, which collects names, checks them and opens the messaging app with them as
 * the body. Built with "CORRECT", the dialog switches to correction mode, which changes its labels
 * and prefixes the body. The fragment relies on static members of MainActivity for the action bar,
 * the inflater and the fragment manager, so that activity's onCreate must have run first.
 */
package com.wellabex.networknigeria;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Telephony;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;

public class JambFragment extends Fragment {

    public JambFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_jamb, container, false);
        // Uses the static action bar from MainActivity, which stays null until that activity's
        // onCreate assigns it.
        MainActivity.actionBar.setTitle(getResources().getText(R.string.jamb_profile_code));

        Animation animation = AnimationUtils.loadAnimation(v.getContext(), R.anim.button_animation);
        v.setAnimation(animation);

        Button btnOpenRegisterProfile = v.findViewById(R.id.btnOpenRegisterProfile);
        Button btnRetrieveProfile = v.findViewById(R.id.btnRetrieveProfile);
        Button btnOpenCorrectProfile = v.findViewById(R.id.btnOpenCorrectProfile);

        btnOpenRegisterProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The no-arg constructor sets no arguments, so correct stays empty and the dialog
                // runs in registration mode.
                new RegisterJambProfileDialog().show(MainActivity.getSharedFragmentManager(), "Profile Registration");
            }
        });

        btnRetrieveProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendSms();
            }
        });

        btnOpenCorrectProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "CORRECT" mode string later becomes the first word of the SMS body and
                // switches the dialog labels in onStart.
                new RegisterJambProfileDialog("CORRECT").show(MainActivity.getSharedFragmentManager(), "Profile Correction");
            }
        });

        return v;
    }

    /**
     * Opens a message rather than sending one. ACTION_VIEW on an sms: URI prefills the recipient,
     * the sms_body extra prefills the text, and the user still has to press send.
     */
    private void sendSms() {
        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        sendIntent.setData(Uri.parse("sms:55019"));
        sendIntent.putExtra("sms_body", "RESEND");

        // Required on Android 4.4 and up
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // getDefaultSmsPackage can return null when no default is set. The intent then stays
            // implicit, and the system picks a handler or shows a chooser.
            String defaultSmsPackageName = Telephony.Sms.getDefaultSmsPackage(getContext());
            if (defaultSmsPackageName != null) {
                sendIntent.setPackage(defaultSmsPackageName);
            }
        }
        getContext().startActivity(sendIntent);
    }

    /**
     * Static nested, so the framework can recreate it from the public no-arg constructor. Its
     * fields hold views found in onCreateDialog so that onStart and the click handlers can use
     * them.
     */
    public static class RegisterJambProfileDialog extends AppCompatDialogFragment {

        String smsReceiver = "55019";
        /**
         * Filled only in registerJambProfile, just before the messaging intent is built.
         */
        String smsBody = "";
        /**
         * Empty means registration mode. Any non-empty value switches to correction mode and is
         * placed at the front of the SMS body.
         */
        String correct = "";
        Button btnRegisterProfile;
        TextView textViewDialogTitle;

        TextInputLayout textInputLayoutSurname;
        TextInputLayout textInputLayoutFirstname;
        TextInputLayout textInputLayoutMiddlename;

        public RegisterJambProfileDialog() {
        }

        /**
         * The mode is also kept in the fragment arguments, so an instance recreated through the
         * no-arg constructor takes it back in onCreateDialog.
         */
        RegisterJambProfileDialog(String correct) {
            this.correct = correct;
            Bundle arguments = new Bundle();
            arguments.putString("correct", correct);
            setArguments(arguments);
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            if (getArguments() != null) {
                // Reads the mode back from the arguments, defaulting to empty when the key is
                // absent, so a recreated dialog keeps its mode.
                correct = getArguments().getString("correct", "");
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            // Inflates through the static inflater that MainActivity sets in onCreate.
            View v = MainActivity.layoutInflater.inflate(R.layout.dialog_jamb_profile, null);
            builder.setView(v);
            btnRegisterProfile = v.findViewById(R.id.btnRegisterProfileDialog);
            Button btnCancelRegProfileDialog = v.findViewById(R.id.btnCancelRegProfileDialog);
            textInputLayoutSurname = v.findViewById(R.id.textInputLayoutSurname);
            textInputLayoutFirstname = v.findViewById(R.id.textInputLayoutFirstname);
            textInputLayoutMiddlename = v.findViewById(R.id.textInputLayoutMiddlename);
            textViewDialogTitle = v.findViewById(R.id.textViewJambDialogTitle);

            btnRegisterProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    registerJambProfile();
                }
            });
            btnCancelRegProfileDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            return builder.create();
        }

        @Override
        public void onStart() {
            super.onStart();
            // Labels change here, not in onCreateDialog. By onStart the views from onCreateDialog
            // are assigned, so these fields are non-null.
            if (!correct.isEmpty()) {
                btnRegisterProfile.setText(R.string.update);
                textViewDialogTitle.setText(getResources().getText(R.string.correct_profile));
            }

        }

        private void registerJambProfile() {
            // The non-short-circuit | runs both validators. An empty surname and an empty first
            // name therefore show their errors together, instead of only the first.
            if (!validateSurname() | !validateFirstname()) {
                return;
            }
            String surname = textInputLayoutSurname.getEditText().getText().toString().trim();
            String firstname = textInputLayoutFirstname.getEditText().getText().toString().trim();
            // The middle name is not validated and may be empty.
            String middlename = textInputLayoutMiddlename.getEditText().getText().toString().trim();
            if (!correct.isEmpty()) {
                // Example: mode "CORRECT" with names "Doe", "Jane", "Ann" gives "CORRECT Doe Jane
                // Ann". With an empty middle name the body ends in a space, "CORRECT Doe Jane ".
                smsBody = correct + " " + surname + " " + firstname + " " + middlename;
            } else {
                smsBody = surname + " " + firstname + " " + middlename;
            }


            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
            sendIntent.setData(Uri.parse("sms:" + smsReceiver));
            sendIntent.putExtra("sms_body", smsBody);
            // Unlike sendSms, no package is set here, so the system chooses the handler. The
            // dialog's context starts the activity, and dismiss then closes the dialog.
            getDialog().getContext().startActivity(sendIntent);
            dismiss();
        }

        /**
         * Input is trimmed, so whitespace-only text counts as empty. A valid value clears any
         * error left from an earlier attempt by setting it to null.
         */
        private boolean validateSurname() {
            String surnameInput = textInputLayoutSurname.getEditText().getText().toString().trim();
            if (surnameInput.isEmpty()) {
                textInputLayoutSurname.setError(getResources().getText(R.string.field_cannot_be_empty).toString());
                return false;
            } else {
                textInputLayoutSurname.setError(null);
                return true;
            }
        }

        /**
         * Same rule as validateSurname, applied to the first-name field.
         */
        private boolean validateFirstname() {
            String firstnameInput = textInputLayoutFirstname.getEditText().getText().toString().trim();
            if (firstnameInput.isEmpty()) {
                textInputLayoutFirstname.setError(getResources().getText(R.string.field_cannot_be_empty).toString());
                return false;
            } else {
                textInputLayoutFirstname.setError(null);
                return true;
            }
        }
    }

}
