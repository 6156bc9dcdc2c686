/*
 * Lists Airtel codes in a RecyclerView and filters them as the user types in the layout's
 * SearchView. A query keeps the items whose lowercased toString contains the trimmed, lowercased
 * query, and an empty query attaches a new adapter over the full list. sourceNetworkItemList
 * itself is never changed, so each query filters from the complete list again.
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

public class AirtelFragment extends Fragment implements SearchView.OnQueryTextListener{
    private NetworkItemAdapter networkAdapter;
    private List<NetworkItem> sourceNetworkItemList;

    private RecyclerView recyclerView;

    public AirtelFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mtn, container, false);

        MainActivity.actionBar.setTitle(getResources().getText(R.string.airtel_network_codes));
        recyclerView = view.findViewById(R.id.recyclerViewFragment);

        sourceNetworkItemList = NetworkItem.getNetworkItemListAirtel();
        // The fragment_mtn layout is also used by BankFragment; only the list and the adapter's
        // second argument, 3 here, differ.
        networkAdapter = new NetworkItemAdapter(sourceNetworkItemList,3);
        SearchView searchView = view.findViewById(R.id.action_search);


        searchView.setOnQueryTextListener(this);

        recyclerView.setAdapter(networkAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));

        return view;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling; filtering happens on
        // each keystroke instead.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        String userInput = newText.toLowerCase().trim();
        // Example: typing " Data " becomes "data" and matches any item whose text contains "data"
        // in any case.
        if (!userInput.isEmpty()) {
            List<NetworkItem> tempList = new ArrayList<>();

            for (NetworkItem networkItem : sourceNetworkItemList) {
                if (networkItem.toString().toLowerCase().contains(userInput)){
                    tempList.add(networkItem);
                }
            }

            networkAdapter.updateNetworkItemList(tempList);
        }
        else {
            // Instead of updating the current adapter, a new adapter over the full list is
            // attached, which rebinds every row.
            networkAdapter = new NetworkItemAdapter(sourceNetworkItemList,3);
            recyclerView.setAdapter(networkAdapter);
        }
        return true;
    }
}
