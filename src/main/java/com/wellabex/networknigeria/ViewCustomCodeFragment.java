/*
 * Lists the user's custom codes from the database in a searchable RecyclerView. When there are
 * none, it shows a Snackbar offering to add one and swaps the Home screen into the container.
 * customCodeFromDb fills sourceNetworkItemList and reports whether any rows came back, and
 * onCreateView wires up the adapter and search listener only when it did. onQueryTextChange then
 * filters that same list by each item's text and gives the matches to the adapter, putting back a
 * full-list adapter when the query is cleared.
 */
package com.wellabex.networknigeria;

import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

public class ViewCustomCodeFragment extends Fragment implements SearchView.OnQueryTextListener
{
    private RecyclerView recyclerView;
    private CustomCodeRecyclerViewAdapter networkAdapter;
    private List<String> networkItemTitle;
    /**
     * Full list as loaded from the database; searches build new lists from it and leave it
     * unchanged.
     */
    private List<NetworkItem> sourceNetworkItemList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_mtn, container, false);
        MainActivity.actionBar.setTitle(getResources().getText(R.string.custom_code));
        recyclerView = view.findViewById(R.id.recyclerViewFragment);

        // The adapter, layout manager and search listener are set only when at least one code was
        // loaded.
        if (customCodeFromDb())
        {
            networkAdapter = new CustomCodeRecyclerViewAdapter(sourceNetworkItemList);
            SearchView searchView = view.findViewById(R.id.action_search);
            searchView.setOnQueryTextListener(this);
            recyclerView.setAdapter(networkAdapter);
            recyclerView.setLayoutManager(new
                    LinearLayoutManager(getActivity().getApplicationContext()));
        }
        else
        {
            // Anchored to the activity's content view, which stays on screen after this fragment
            // is replaced below.
            Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content),
                "You have to add code first before you can view/edit, click ok to add code now",
                    Snackbar.LENGTH_LONG).setAction("Ok", new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {

                        AddCustomCodeDialog addCustomCodeDialog = new AddCustomCodeDialog();
                        addCustomCodeDialog.show(MainActivity.getSharedFragmentManager(),
                                "Add custom code dialog");

                    }
                });

            // Raising the line limit to 3 lets the long message show in full.
            TextView snackText = snackbar.getView().findViewById(R.id.snackbar_text);
            snackText.setMaxLines(3);
            snackbar.show();

            //Shows the Home Fragment layout.
            MainActivity.getSharedFragmentManager().beginTransaction()
                    .replace(R.id.frameLayoutContainer, new HomeFragment()).commit();
        }

        return view;

    }

    @Override
    public boolean onQueryTextSubmit(String s)
    {
        // Returning false leaves submit to the SearchView's default handling, since filtering
        // already happens on each text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query)
    {
        // Lowercasing and trimming make the match case-insensitive and ignore outer spaces, so "
        // MTN " becomes "mtn".
        query = query.toLowerCase().trim();

        if (!query.isEmpty() && query != null)
        {
            List<NetworkItem> mDataList = new ArrayList<>();

            for (NetworkItem networkItem : sourceNetworkItemList)
            {
                // A substring test on the lowercased toString text; for example "bal" matches any
                // item whose text contains "Balance".
                if (networkItem.toString().toLowerCase().contains(query))
                {
                    mDataList.add(networkItem);
                }
            }

            networkAdapter.updateNetworkItemList(mDataList);
        }
        else
            {
                // An empty query rebuilds the adapter over the full list instead of calling
                // updateNetworkItemList.
                networkAdapter = new CustomCodeRecyclerViewAdapter(sourceNetworkItemList);
                recyclerView.setAdapter(networkAdapter);
            }
        return true;
    }

    /**
     * Reads each row of getCustomCodes into a NetworkItem built from column 0 as an int and
     * columns 1 and 2 as strings. It returns true only when the cursor had at least one row; an
     * empty result or an SQLException gives false.
     */
    private boolean customCodeFromDb()
    {
        DBAdapter dbAdapter = new DBAdapter(getContext());
        NetworkItem networkItem;
        boolean returnValue = false;
        // The list is reset before the query, so a repeated load does not append duplicates.
        sourceNetworkItemList = new ArrayList<>();

        try
        {
            dbAdapter.open();
            Cursor cursor = dbAdapter.getCustomCodes();

            if (cursor.moveToFirst())
            {
                do
                {
                    networkItem = new NetworkItem(cursor.getInt(0), cursor.getString(1),
                            cursor.getString(2));
                    sourceNetworkItemList.add(networkItem);
                }
                while (cursor.moveToNext());

                returnValue = true;
            }
            cursor.close();
        }
        catch (SQLException e)
        {
            Log.e("Database Error ", "Error getting custom codes from database " + e.getMessage());
        }
        finally
        {
            // The adapter is closed in finally, whether the query succeeded or threw.
            dbAdapter.close();
        }

        return returnValue;
    }
}
