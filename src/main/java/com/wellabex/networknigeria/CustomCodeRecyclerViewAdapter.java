/*
 * Binds a list of NetworkItem custom codes to rows that show id, title and code, each with dial,
 * edit and delete controls. onBindViewHolder picks a phone icon when the code looks dialable,
 * meaning a star-to-hash code or a plain number, and a message icon otherwise. It also slides in
 * rows at positions not yet shown. Each ViewHolder resolves its current adapter position at click
 * time and stores the item in the adapter's shared networkItemClicked. It then starts a dial or
 * SMS intent, opens AddCustomCodeDialog in edit mode, or opens DeleteCustomCodeDialog for that
 * item's id. updateNetworkItemList swaps in a copy of a new list and redraws.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * CustomCodeRecyclerViewAdapter class is an adapter to manage the list rows of custom codes across each row
 * it explicitly defines methods to manage individual activities on each row
 */

public class CustomCodeRecyclerViewAdapter extends RecyclerView.Adapter<CustomCodeRecyclerViewAdapter.ViewHolder> {
    /**
     * Replaced by updateNetworkItemList, never changed in place.
     */
    private List<NetworkItem> sourceNetworkList;
    /**
     * Shared by all holders and overwritten by each click; it is read only within the click that
     * set it.
     */
    private NetworkItem networkItemClicked;

    /**
     * Highest position animated so far; starting at -1 lets position 0 animate first.
     */
    private int lastPosition = -1;
    CustomCodeRecyclerViewAdapter(List<NetworkItem> networkItemsList) {
        sourceNetworkList = networkItemsList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.recycler_view_custom_row1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NetworkItem networkItemObject = sourceNetworkList.get(position);

        TextView txtViewNetworkId = holder.txtViewNetworkId;
        TextView txtViewNetworkTitle = holder.txtViewNetworkTitle;
        TextView txtViewNetworkCode = holder.txtViewNetworkCode;
        ImageView imageViewDial = holder.imageViewDial;

        // Concatenating with "" passes a String, because TextView.setText(int) would treat the id
        // as a resource id.
        txtViewNetworkId.setText("" + networkItemObject.getNetworkItemId());
        txtViewNetworkTitle.setText(networkItemObject.getNewtworkItemTitle());
        txtViewNetworkCode.setText(networkItemObject.getNewtworkItemCode());

        // A code like "*131#" or "131" gets the phone icon, while a number starting with 0 or text
        // with spaces gets the message icon. These patterns are the ones checked when the row is
        // tapped, so the icon shows which action follows.
        if (networkItemObject.getNewtworkItemCode().matches("^[*][A-Za-z0-9*-]+#$") || networkItemObject.getNewtworkItemCode().matches("^[1-9]\\d*$")) {
            imageViewDial.setImageResource(R.drawable.ic_phone_vector);
        }
        else {
            imageViewDial.setImageResource(R.drawable.ic_message_vector);
        }

        setAnimation(holder.itemView,position);
    }

    private void setAnimation(View viewToAnimate, int position) {
        // Only rows past the furthest position seen so far animate, so scrolling back up does not
        // replay the slide. updateNetworkItemList does not reset lastPosition, so filtered rows at
        // positions already seen appear without animation.
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(viewToAnimate.getContext(),android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        return sourceNetworkList.size();
    }

    void updateNetworkItemList (List<NetworkItem> sourceList) {
        // Copies into a new list so later changes to the caller's list do not reach the adapter,
        // then redraws every row.
        sourceNetworkList = new ArrayList<>();
        sourceNetworkList.addAll(sourceList);
        notifyDataSetChanged();
    }

    /**
     * ViewHolder class provides methods to work inside each row and view of the list.
     * It provides methods to dial codes, edit codes or delete codes
     */

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtViewNetworkId, txtViewNetworkTitle, txtViewNetworkCode;
        ImageView imageViewDial, imageViewEdit, imageViewDelete;
        LinearLayout linearLayoutDialCode;
        /**
         * Same patterns as onBindViewHolder: a star-to-hash code, or a number with no leading
         * zero.
         */
        private String regexAlphaNumStarMinusHash = "^[*][A-Za-z0-9*-]+#$", regexNumber = "^[1-9]\\d*$";
        /**
         * Holds the last clicked position; each handler sets it again before use.
         */
        private int pos;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtViewNetworkId = itemView.findViewById(R.id.textViewNetworkCodeIdCustomCode);
            txtViewNetworkTitle = itemView.findViewById(R.id.textViewNetworkCodeTitleCustomCode);
            txtViewNetworkCode = itemView.findViewById(R.id.textViewNetworkCodeCustomCode);
            imageViewDial = itemView.findViewById(R.id.imageViewDialCustomCode);
            linearLayoutDialCode = itemView.findViewById(R.id.linearLayoutDialCode);
            imageViewEdit = itemView.findViewById(R.id.imageViewEditCustomCode);
            imageViewDelete = itemView.findViewById(R.id.imageViewDeleteCustomCode);

            // Listeners are set once per holder and look up the position at click time, so a
            // recycled holder acts on the item it now shows.
            linearLayoutDialCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialCodeClicked(v);
                }
            });

            imageViewEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editCodeClicked();
                }
            });

            imageViewDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteCodeClicked();
                }
            });
        }

        private void dialCodeClicked(View view) {
            pos = getAdapterPosition();
            // At NO_POSITION the row is being changed or removed, so the tap does nothing.
            if (pos != RecyclerView.NO_POSITION) {
                networkItemClicked = sourceNetworkList.get(pos);
            } else {
                return;
            }
            String networkItemCode = networkItemClicked.getNewtworkItemCode();
            // Codes that match either pattern open the dialer with the code filled in; all other
            // codes take the SMS route below.
            if (networkItemCode.matches(regexAlphaNumStarMinusHash) || networkItemCode.matches(regexNumber)) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", networkItemCode, null));
                view.getContext().startActivity(intent);
            }
            else {
                // The number is the text after the last space, leading space included, or the whole
                // code when it has no space. The message runs from after the first space to 3
                // characters before the last space, or is empty when the code is too short for
                // that. For "SEND BAL TO 12345": number " 12345", message "BAL"; for "BAL 131":
                // number " 131", no message.
                String smsNumber = networkItemCode.substring(Math.max(0, networkItemCode.lastIndexOf(" ")));
                int messageStart = networkItemCode.indexOf(" ") + 1;
                String smsMessage = networkItemCode.substring(messageStart, Math.max(messageStart, networkItemCode.lastIndexOf(" ")-3));
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("sms:" + smsNumber));
                intent.putExtra("sms_body", smsMessage);
                view.getContext().startActivity(intent);
            }
        }

        private void editCodeClicked() {
            pos = getAdapterPosition();
            // Same NO_POSITION guard as dialCodeClicked.
            if (pos != RecyclerView.NO_POSITION) {
                networkItemClicked = sourceNetworkList.get(pos);
            } else {
                return;
            }
            int networkItemId = networkItemClicked.getNetworkItemId();
            String networkItemTitle = networkItemClicked.getNewtworkItemTitle();
            String networkItemCode = networkItemClicked.getNewtworkItemCode();
            // The item's id becomes the row id that the dialog's update writes to.
            AddCustomCodeDialog dialog = new AddCustomCodeDialog(networkItemId, networkItemTitle, networkItemCode);
            // The dialog is shown through MainActivity's shared fragment manager, since the
            // adapter holds no fragment of its own.
            dialog.show(MainActivity.getSharedFragmentManager(), "edit code");
        }

        private void deleteCodeClicked() {
            pos = getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                networkItemClicked = sourceNetworkList.get(pos);
            } else {
                return;
            }
            int networkItemId = networkItemClicked.getNetworkItemId();
            // The delete dialog receives only the item's id.
            DeleteCustomCodeDialog dialog = new DeleteCustomCodeDialog(networkItemId);
            dialog.show(MainActivity.getSharedFragmentManager(), "Delete Code dialog");
        }
    }
}
