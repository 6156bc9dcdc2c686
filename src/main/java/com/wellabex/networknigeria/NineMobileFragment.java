/*
 * Lists a fixed set of network code items in a RecyclerView and filters them as the user types in
 * a SearchView. onCreateView loads the source list once, wraps it in a NetworkItemAdapter and
 * registers this fragment as the query listener. onQueryTextChange either pushes a filtered subset
 * into the current adapter or, when the query is blank, replaces the adapter with a fresh one over
 * the full source list.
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

public class NineMobileFragment extends Fragment implements SearchView.OnQueryTextListener
{
    /**
     * This list stays unfiltered for the fragment's lifetime. Every search filters from it, not
     * from the previous result, so deleting characters widens the result again.
     */
    private List<NetworkItem> sourceNetworkItemList;
    private NetworkItemAdapter networkAdapter;
    private RecyclerView recyclerView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        //Set up fragment here
        //Initialize recycler view
        View view = inflater.inflate(R.layout.fragment_mtn,container,false);
        MainActivity.actionBar.setTitle(getResources().getText(R.string._9mobile_network_codes));
        recyclerView = view.findViewById(R.id.recyclerViewFragment);

        //Get the network Item List
        sourceNetworkItemList = NetworkItem.getNetworkItemList9mobile();
        networkAdapter = new NetworkItemAdapter(sourceNetworkItemList,4);
        SearchView recyclerViewSearchView = view.findViewById(R.id.action_search);
        // The SearchView is found in the fragment's own layout, and this fragment receives each
        // keystroke through onQueryTextChange.
        recyclerViewSearchView.setOnQueryTextListener(this);

        //Set Adapter in Recycler View
        recyclerView.setAdapter(networkAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        return  view;
    }

    @Override
    public boolean onQueryTextSubmit(String query)
    {
        // Returning false lets the SearchView apply its default submit handling; filtering already
        // happens on each keystroke.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText)
    {
        // trim is applied only to this emptiness test. A query of spaces counts as blank and
        // resets the list, but a non-blank query is matched untrimmed, so " 18" only matches items
        // whose text contains the leading space.
        if(!newText.toLowerCase().trim().isEmpty()){
            //filter Adapter
            List<NetworkItem> filteredList = new ArrayList<>();
            for(NetworkItem item : sourceNetworkItemList){
                // Matching is a case-insensitive substring test on the item's toString text.
                if(item.toString().toLowerCase().contains(newText.toLowerCase())){
                    filteredList.add(item);
                }
            }
            networkAdapter.updateNetworkItemList(filteredList);
        }else {
            //set source NetworkItemAdapter
            networkAdapter = new NetworkItemAdapter(sourceNetworkItemList,4);
            // The blank case swaps in a new adapter over the full source list. The field now
            // refers to that adapter, so later filtering updates it.
            recyclerView.setAdapter(networkAdapter);
        }
        // Returning true marks the text change as handled.
        return true;
    }
}
