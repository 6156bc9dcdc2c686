package com.wellabex.networknigeria;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Both the closed spinner and its dropdown rows use custom_spinner_view through initView.
 */
public class SpinnerAdapter extends ArrayAdapter<String>
{
    public SpinnerAdapter(Context context, String[] spinnerItems)
    {
        super(context, R.layout.custom_spinner_view, spinnerItems);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Return the customized view
        return initView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position,@Nullable View convertView,@NonNull ViewGroup parent)
    {
        // Return the customized view
        return initView(position, convertView, parent);
    }
    //General purpose method to perform view intializations
    private View initView(int position, @Nullable View convertView,@NonNull ViewGroup parent)
    {
        //Inflate a new view when there is no recycled view
        if(convertView == null)
        {
            // attachToRoot is false because the spinner adds the returned view itself.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.custom_spinner_view, parent,false);
        }

        TextView textViewSpinnerCustom = convertView.findViewById(R.id.textViewSpinnerCustom);
        //Get the item at this position
        String networkType = getItem(position);

        // A null item leaves a recycled view showing its previous text.
        if(networkType != null)
        {
            //Set Network Name for the current item
            textViewSpinnerCustom.setText(networkType);
        }
        return convertView;
    }
}
