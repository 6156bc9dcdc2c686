/*
 * Plain JUnit checks on NetworkItem's tables. Bank names come from titles cut before the USSD code
 * text, and every network offered in the spinner needs a recharge code and a data balance code
 * keyed by its lowercased name.
 */
package com.wellabex.networknigeria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

import java.util.List;

public class NetworkItemTest {

    @Test
    public void bankNamesAreTheTitlesCutBeforeUssdCode() {
        List<String> names = new NetworkItem().getBankNames();
        assertEquals(17, names.size());
        assertEquals("Access Bank", names.get(0));
        assertEquals("Ecobank", names.get(1));
        // Index 11 keeps the Stambic spelling exactly as the title has it.
        assertEquals("Stambic IBTC Bank", names.get(11));
        assertEquals("UBA Bank", names.get(13));
    }

    @Test
    public void everyNetworkInTheSpinnerHasRechargeAndDataBalanceCodes() {
        String[] names = NetworkItem.getNetworkNames();
        // Position 0 is skipped, and each name is looked up in lowercase, so MTN is found as mtn.
        for (int position = 1; position < names.length; position++) {
            String key = names[position].toLowerCase();
            assertNotNull(key, NetworkItem.getNetworkRechargeCodes().get(key));
            assertNotNull(key, NetworkItem.getNetworkDataBalanceCodes().get(key));
        }
    }
}
