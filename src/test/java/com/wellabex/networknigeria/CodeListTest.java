/*
 * Tests the code lists opened from the home screen cards. It checks the row count for each
 * network, filtering through the toolbar search view, and what a tapped row starts. Expected
 * counts and row positions refer to entries in the stored data, so changing that data shifts these
 * numbers.
 */
package com.wellabex.networknigeria;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CodeListTest {

    private static int rows(MainActivity main) {
        // The adapter's count follows the current filter, not just the rows on screen.
        return ((RecyclerView) main.findViewById(R.id.recyclerViewFragment)).getAdapter().getItemCount();
    }

    private static void search(MainActivity main, String query) {
        ((SearchView) main.findViewById(R.id.action_search)).setQuery(query, false);
        App.idle();
    }

    private static MainActivity openList(int cardId) {
        MainActivity main = App.startMain();
        App.click(main, cardId);
        return main;
    }

    @Test
    public void networkCardsOpenSearchableListsThatDialOrText() {
        // Each pair holds a card id and the full size of its list.
        int[][] cardsAndSizes = {{R.id.cardView1Mtn, 24}, {R.id.cardView1Glo, 23},
                {R.id.cardView1Airtel, 31}, {R.id.cardView19mobile, 23}};
        for (int[] cardAndSize : cardsAndSizes) {
            MainActivity main = openList(cardAndSize[0]);
            assertEquals(cardAndSize[1], rows(main));
            search(main, "Borrow");
            // Borrow matches exactly one entry in every network's list, and an empty query brings
            // back the full list.
            assertEquals(1, rows(main));
            search(main, "");
            assertEquals(cardAndSize[1], rows(main));
        }

        MainActivity glo = openList(R.id.cardView1Glo);
        App.clickRow(glo, 4, 0);
        Intent dial = App.nextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Row 4 of the GLO list dials *131*0000*0000#.
        assertEquals("*131*0000*0000#", dial.getData().getSchemeSpecificPart());
        App.clickRow(glo, 1, 0);
        Intent text = App.nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, text.getAction());
        // Text codes open an sms: URI whose number is the destination, with the message in
        // sms_body.
        assertEquals("sms", text.getData().getScheme());
        assertEquals("127", text.getData().getSchemeSpecificPart().trim());
        assertEquals("CANCEL", text.getStringExtra("sms_body"));
    }

    @Test
    public void bankCardOpensListThatDialsTheBankCode() {
        MainActivity main = openList(R.id.cardView1BankCode);
        assertEquals(17, rows(main));
        App.clickRow(main, 1, 0);
        assertEquals("*326#", App.nextStartedActivity().getData().getSchemeSpecificPart());
    }

    /** Codes that start with * or #, and plain numbers, dial; others text. The icon tells which. */
    @Test
    public void dialOrTextChoiceMatchesTheRowIcon() {
        MainActivity nineMobile = openList(R.id.cardView19mobile);
        App.clickRow(nineMobile, 7, 0);
        // A bare number such as 200 dials as tel:200, and its row shows the phone icon; row 0
        // texts and shows the message icon.
        assertEquals("tel:200", App.nextStartedActivity().getDataString());
        assertEquals(R.drawable.ic_phone_vector, icon(nineMobile, 7));
        assertEquals(R.drawable.ic_message_vector, icon(nineMobile, 0));

        MainActivity glo = openList(R.id.cardView1Glo);
        App.clickRow(glo, 9, 0);
        // A code starting with # also dials.
        assertEquals("#124#", App.nextStartedActivity().getData().getSchemeSpecificPart());
        assertEquals(R.drawable.ic_phone_vector, icon(glo, 9));

        // Placeholders stay as typed in a text message.
        MainActivity airtel = openList(R.id.cardView1Airtel);
        App.clickRow(airtel, 6, 0);
        Intent text = App.nextStartedActivity();
        assertEquals("432", text.getData().getSchemeSpecificPart().trim());
        // The message keeps the placeholder words exactly as they are stored.
        assertEquals("2U RecipientNumber amount pin", text.getStringExtra("sms_body"));
    }

    private static int icon(MainActivity main, int position) {
        ImageView dial = App.row(main, position).findViewById(R.id.imageViewDial);
        // The shadow records which resource the drawable came from, which the drawable itself does
        // not expose.
        return shadowOf(dial.getDrawable()).getCreatedFromResId();
    }
}
