/*
 * Feeds a RecyclerView with NetworkItem rows, showing title, code, a carrier or bank logo picked
 * by an integer and an icon for dial or SMS. The same two regular expressions decide both the icon
 * at bind time and the action on tap. On tap, a dial-form code has its placeholder letters
 * replaced with zeros and opens the dialer. Any other code is split into body and recipient and
 * opens the messaging app. Rows slide in only the first time a position is reached.
 */
package com.wellabex.networknigeria;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class NetworkItemAdapter extends RecyclerView.Adapter<NetworkItemAdapter.ViewHolder> {

    private List<NetworkItem> sourceNetworkList;
    private int targetNetworkLogo;

    /**
     * Highest position animated so far. It only grows and is not reset by updateNetworkItemList,
     * so rows at or below the old maximum do not animate after a list swap.
     */
    private int lastPosition = -1;

    /**
     * Shared by every ViewHolder and overwritten on each tap, so it holds only the most recent
     * valid click.
     */
    private NetworkItem networkItemClicked;

    NetworkItemAdapter(List<NetworkItem> sourceNetworkList, int targetNetworkLogo) {
        this.sourceNetworkList = sourceNetworkList;
        this.targetNetworkLogo = targetNetworkLogo;
    }

    @NonNull
    @Override
    public NetworkItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_custom_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NetworkItemAdapter.ViewHolder holder, int position) {
        final NetworkItem networkItem = sourceNetworkList.get(position);

        TextView networkTitle = holder.txtViewNetworkTitle;
        TextView networkCode = holder.txtViewNetworkCode;
        ImageView networkDial = holder.imageViewDial;
        ImageView networkLogo = holder.imageViewNetworkLogo;

        networkTitle.setText(networkItem.getNewtworkItemTitle());
        networkCode.setText(networkItem.getNewtworkItemCode());

        // Values 1 to 4 follow getNetworkNames order and 5 is the bank list. Any other value
        // leaves the ImageView as the layout or a previous recycled bind left it.
        switch (targetNetworkLogo) {
            case 1:
                networkLogo.setImageResource(R.drawable.ic_mtn_logo);
                break;
            case 2:
                networkLogo.setImageResource(R.drawable.ic_glo_logo);
                break;
            case 3:
                networkLogo.setImageResource(R.drawable.ic_airtel_logo);
                break;
            case 4:
                networkLogo.setImageResource(R.drawable.ic_9mobile_logo);
                break;
            case 5:
                networkLogo.setImageResource(R.drawable.ic_bank_ussd_code);
                break;
            default:
                break;
        }

        // First pattern: starts with * or #, then letters, digits, * or -, and ends with #; for
        // example, "#124#" matches. Second: a positive integer without a leading zero, such as
        // "200". "text STOP to 229" fails both and gets the message icon.
        if (networkItem.getNewtworkItemCode().matches("^[*#][A-Za-z0-9*-]+#$") || networkItem.getNewtworkItemCode().matches("^[1-9]\\d*$")) {
            networkDial.setImageResource(R.drawable.ic_phone_vector);
        } else {
            networkDial.setImageResource(R.drawable.ic_message_vector);
        }

        setAnimation(holder.itemView, position);
    }

    private void setAnimation(View itemView, int position) {
        // Scrolling back up passes positions below lastPosition, so those rows are not animated
        // again.
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(itemView.getContext(), android.R.anim.slide_in_left);
            itemView.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        return sourceNetworkList.size();
    }

    void updateNetworkItemList(List<NetworkItem> newNetworkList) {
        // Copies into a new list, so later changes to the caller's list do not alter what the
        // adapter shows. notifyDataSetChanged then rebinds every row.
        sourceNetworkList = new ArrayList<>();
        sourceNetworkList.addAll(newNetworkList);
        notifyDataSetChanged();
    }

    protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView txtViewNetworkTitle;
        TextView txtViewNetworkCode;
        ImageView imageViewDial;
        ImageView imageViewNetworkLogo;

        private int pos;
        /**
         * These two patterns must stay identical to the ones in onBindViewHolder, or a row's icon
         * would disagree with what a tap does.
         */
        private String regexAlphaNumStarMinusHash = "^[*#][A-Za-z0-9*-]+#$";
        private String regexNumber = "^[1-9]\\d*$";


        ViewHolder(@NonNull View itemView) {
            super(itemView);

            txtViewNetworkTitle = itemView.findViewById(R.id.textViewNetworkCodeTitle);
            txtViewNetworkCode = itemView.findViewById(R.id.textViewNetworkCode);
            imageViewDial = itemView.findViewById(R.id.imageViewDial);
            imageViewNetworkLogo = itemView.findViewById(R.id.imageViewNetworkLogo);

            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View itemView) {
            pos = getAdapterPosition();
            // NO_POSITION occurs while the item is being removed or the layout is pending, and the
            // tap is ignored.
            if (pos != RecyclerView.NO_POSITION) {
                networkItemClicked = sourceNetworkList.get(pos);
            } else {
                return;
            }

            String networkCode = networkItemClicked.getNewtworkItemCode();

            if (networkCode.matches(regexAlphaNumStarMinusHash) || networkCode.matches(regexNumber)) {
                // Each run of letters becomes "0000": "*600*number*amount*PIN#" turns into
                // "*600*0000*0000*0000#". Codes with no letters pass through unchanged.
                networkCode = networkCode.replaceAll("[A-Za-z]+", "0000");
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL only pre-fills the dialer. fromParts encodes the scheme-specific
                // part, so "#" stays in the number instead of starting a fragment.
                intent.setData(Uri.fromParts("tel", networkCode, null));
                itemView.getContext().startActivity(intent);

            } else {
                // Codes of the form "text BODY to NUMBER": recipient after the last space, body before " to"
                String recipient = networkCode.substring(networkCode.lastIndexOf(" "));
                // For "text STOP to 229", the first space is at 4 and the last at 12, so
                // substring(5, 9) yields "STOP". This needs at least two spaces, with " to" just
                // before the last one.
                String messageText = networkCode.substring(networkCode.indexOf(" ") + 1, networkCode.lastIndexOf(" ") - 3);

                Intent sendSMSIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("sms:" + recipient));
                sendSMSIntent.putExtra("sms_body", messageText);
                itemView.getContext().startActivity(sendSMSIntent);

            }


        }
    }
}
