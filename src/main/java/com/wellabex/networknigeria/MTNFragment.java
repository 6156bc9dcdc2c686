/*
 * Lists the entries from NetworkItem.getNetworkItemListMTN in a RecyclerView and filters them live
 * as the user types in the SearchView. The full list is kept unaltered in sourceNetworkItemList.
 * Each query change builds a new filtered list from it and hands that list to the adapter, while
 * an empty query restores the full list with a fresh adapter.
 */
package com.wellabex.networknigeria;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MTNFragment extends Fragment implements SearchView.OnQueryTextListener {

    private RecyclerView recyclerView;
    private NetworkItemAdapter networkAdapter;
    private List<NetworkItem> sourceNetworkItemList;


    public MTNFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_mtn, container, false);
        MainActivity.actionBar.setTitle("MTN Network Codes");
        recyclerView = v.findViewById(R.id.recyclerViewFragment);
        sourceNetworkItemList = NetworkItem.getNetworkItemListMTN();
        // The same constructor arguments are used again when the search is cleared, so both
        // adapters are built alike.
        networkAdapter = new NetworkItemAdapter(sourceNetworkItemList, 1);

        SearchView searchView = v.findViewById(R.id.action_search);
        searchView.setOnQueryTextListener(this);


        //Attach the adapter to the RecyclerView
        recyclerView.setAdapter(networkAdapter);

        //Set the recyclerview Layout
        recyclerView.setLayoutManager(new LinearLayoutManager(v.getContext()));

        return v;
    }


    @Override
    public boolean onQueryTextSubmit(String newText) {
        // Returning false leaves submit handling to the SearchView. Filtering already happens on
        // every text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Case-insensitive substring match against each item's toString. Example: the query " Bal
        // " becomes "bal" and keeps any item whose lowercased text contains "bal".
        if (!newText.toLowerCase().trim().isEmpty()) {
            List<NetworkItem> modifiedNetworkItemList = new ArrayList<>();
            for (NetworkItem networkItem : sourceNetworkItemList) {
                if (networkItem.toString().toLowerCase().contains(newText.toLowerCase().trim())) {
                    modifiedNetworkItemList.add(networkItem);
                }
            }
            networkAdapter.updateNetworkItemList(modifiedNetworkItemList);
        } else {
            // Clearing the query swaps in a new adapter over the untouched source list rather than
            // updating the current one.
            networkAdapter = new NetworkItemAdapter(sourceNetworkItemList, 1);
            recyclerView.setAdapter(networkAdapter);
        }
        // Returning true reports that the text change was handled here.
        return true;
    }
}
