/*
 * Shows a dropdown of phone number prefixes read from the local database and, when one is chosen,
 * displays the name and logo of the network that prefix belongs to. onCreateView inflates the
 * layout, sets the shared action bar title, copies column 1 of every cursor row into a list, hands
 * that list to a SpinnerAdapter, and installs a selection listener. The listener looks up the two
 * result views on each selection and fills them from a hard-coded prefix table. The database
 * therefore supplies only the choices shown, not the prefix-to-network mapping.
 */
package com.wellabex.networknigeria;

import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class NetworkPrefixesFragment extends Fragment
{
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        //Initialize fragment view here...
        View fragmentNetworkPrefixView = inflater.inflate(R.layout.fragment_prefixes_network,container,false);
        // The animation is attached to the root view, so it applies to the whole fragment layout
        // rather than to one widget.
        fragmentNetworkPrefixView.setAnimation(AnimationUtils.loadAnimation(fragmentNetworkPrefixView.getContext(),R.anim.button_animation));
        // actionBar is a static field on MainActivity, so each fragment overwrites the one shared
        // title when its view is created.
        MainActivity.actionBar.setTitle(getResources().getText(R.string.network_prefixes));
        //Initialize spinner dropdown
        Spinner dropdownNetworkPrefix = fragmentNetworkPrefixView.findViewById(R.id.spinnerConfirmNetwork);
        DBAdapter dbAdapterNetworkPrefix = new DBAdapter(fragmentNetworkPrefixView.getContext());
        ArrayList<String> listNetworkPrefixes = new ArrayList<>();
        try
        {
            // The adapter must be opened before querying, and it is closed in the finally block.
            // The database is released whether the read succeeds or throws SQLException.
            dbAdapterNetworkPrefix.open();
            Cursor cursorNetworkPrefix = dbAdapterNetworkPrefix.getNetworkPrefixes();
            // moveToFirst returns false on an empty result, which skips the loop. Otherwise the
            // do-while reads the current row before advancing, so the first row is not lost; 3
            // rows give 3 strings in query order.
            if(cursorNetworkPrefix.moveToFirst())
            {
                do {
                    // The column is read by position, so this depends on the column order of the
                    // query in getNetworkPrefixes.
                    listNetworkPrefixes.add(cursorNetworkPrefix.getString(1));
                }while (cursorNetworkPrefix.moveToNext());
            }
            cursorNetworkPrefix.close();
        }catch (SQLException sqlExcNetworkPrefix)
        {
            // On a database error the list keeps whatever rows were added before the failure,
            // possibly none, and the screen is still built.
            Log.e("Database Error","Error fetching prefixes from database " + sqlExcNetworkPrefix.getMessage());
        }finally {
            dbAdapterNetworkPrefix.close();
        }
        // The placeholder is inserted at index 0 only when fewer than 38 prefixes were loaded.
        // With 38 or more, no placeholder is added and the spinner starts on the first database
        // prefix. An empty list after an error becomes just the placeholder.
        if(listNetworkPrefixes.size() < 38){
            listNetworkPrefixes.add(0,"Select Prefix");
        }
        // The list is copied to an array because SpinnerAdapter takes a String[], so later changes
        // to listNetworkPrefixes would not reach the spinner.
        dropdownNetworkPrefix.setAdapter(new SpinnerAdapter(fragmentNetworkPrefixView.getContext(),listNetworkPrefixes.toArray(new String[listNetworkPrefixes.size()])));
        // A Spinner reports its initial selection once laid out, so this runs once without user
        // action and fills the result views for position 0.
        dropdownNetworkPrefix.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The text is read back from the spinner and lowercased so the placeholder matches
                // "select prefix" regardless of case; digit prefixes are unchanged by lowercasing.
                String selectedPrefix = dropdownNetworkPrefix.getSelectedItem().toString();
                // Both views are looked up on every selection from the fragment root captured by
                // this anonymous class.
                TextView textViewNetworkName = fragmentNetworkPrefixView.findViewById(R.id.textViewNetworkName);
                ImageView imageConfirmNetworkTitle = fragmentNetworkPrefixView.findViewById(R.id.imageConfirmNetworkTitle);
                switch (selectedPrefix.toLowerCase()){
                    // Placeholder selected: reset to the no-selection text and a blank holder
                    // image.
                    case "select prefix":
                        textViewNetworkName.setText(getResources().getText(R.string.no_selection_made));
                        imageConfirmNetworkTitle.setImageResource(R.drawable.ic_space_holder_image);
                        break;
                    // Each group of case labels falls through to one branch that sets the network
                    // name string and its logo together. Some labels have five digits, so they
                    // match only if the database stores that exact five-character string.
                    case "0803":
                    case "0806":
                    case "0813":
                    case "0703":
                    case "0706":
                    case "0810":
                    case "0814":
                    case "0816":
                    case "0903":
                    case "0906":
                        textViewNetworkName.setText(getResources().getText(R.string.mtn));
                        imageConfirmNetworkTitle.setImageResource(R.drawable.ic_mtn_logo);
                        break;
                    case "0809":
                    case "0817":
                    case "0818":
                    case "0908":
                    case "0909":
                        textViewNetworkName.setText(getResources().getText(R.string._9mobile));
                        imageConfirmNetworkTitle.setImageResource(R.drawable.ic_9mobile_logo);
                        break;
                    case "0805":
                    case "0705":
                    case "0807":
                    case "0811":
                    case "0815":
                    case "0905":
                        textViewNetworkName.setText(getResources().getText(R.string.glo));
                        imageConfirmNetworkTitle.setImageResource(R.drawable.ic_glo_logo);
                        break;
                    case "0802":
                    case "0808":
                    case "0812":
                    case "0902":
                    case "0907":
                    case "09011":
                        textViewNetworkName.setText(getResources().getText(R.string.airtel));
                        imageConfirmNetworkTitle.setImageResource(R.drawable.ic_airtel_logo);
                        break;
                    case "07029":
                    case "07028":
                    case "0819":
                        textViewNetworkName.setText(getResources().getText(R.string.starcomms));
                        imageConfirmNetworkTitle.setImageResource(R.drawable.ic_starcomms_logo);
                        break;
                    case "07025":
                    case "07026":
                    case "0704":
                        textViewNetworkName.setText(getResources().getText(R.string.visafone));
                        imageConfirmNetworkTitle.setImageResource(R.drawable.ic_visafone);
                        break;
                    case "07027":
                    case "0709":
                        textViewNetworkName.setText(getResources().getText(R.string.multilinks));
                        imageConfirmNetworkTitle.setImageResource(R.drawable.ic_multilinks_logo);
                        break;
                    case "0707":
                        textViewNetworkName.setText(getResources().getText(R.string.zoom));
                        imageConfirmNetworkTitle.setImageResource(R.drawable.ic_zoom_logo);
                        break;
                    case "0804":
                        textViewNetworkName.setText(getResources().getText(R.string.ntel));
                        imageConfirmNetworkTitle.setImageResource(R.drawable.ic_ntel_logo);
                        break;
                    case "0702":
                        textViewNetworkName.setText(getResources().getText(R.string.smile));
                        imageConfirmNetworkTitle.setImageResource(R.drawable.ic_smile_logo);
                        break;
                    // A prefix not in the table shows the no-selection text but leaves the image
                    // from the previous selection in place.
                    default:
                        textViewNetworkName.setText(getResources().getText(R.string.no_selection_made));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The view was inflated with attachToRoot false, so the framework attaches it to the
        // container itself.
        return fragmentNetworkPrefixView;
    }

}
