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

public class GLOFragment extends Fragment implements SearchView.OnQueryTextListener {

    private NetworkItemAdapter networkAdapter;
    private RecyclerView recyclerView;
    private List<NetworkItem> sourceNetworkItemList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View views = inflater.inflate(R.layout.fragment_mtn, container, false);

        MainActivity.actionBar.setTitle(getResources().getText(R.string.glo_network_codes));

        recyclerView = views.findViewById(R.id.recyclerViewFragment);

        sourceNetworkItemList = NetworkItem.getNetworkItemListGLO();
        networkAdapter = new NetworkItemAdapter(sourceNetworkItemList, 2);

        SearchView searchView = views.findViewById(R.id.action_search);
        searchView.setOnQueryTextListener(this);


        recyclerView.setAdapter(networkAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(views.getContext()));

        return views;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {

        if (!s.toLowerCase().trim().isEmpty())
        {
            List<NetworkItem> filteredNetworkItemList = new ArrayList<>();

            for (NetworkItem networkItem : sourceNetworkItemList){
                if (networkItem.toString().toLowerCase().contains(s.toLowerCase())){
                    filteredNetworkItemList.add(networkItem);
                }
            }

            networkAdapter.updateNetworkItemList(filteredNetworkItemList);
        }else {
            networkAdapter = new NetworkItemAdapter(sourceNetworkItemList, 2);
            recyclerView.setAdapter(networkAdapter);
        }

        return true;
    }
}
