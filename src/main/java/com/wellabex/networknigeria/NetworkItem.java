/*
 * Holds the fixed catalogue of USSD and SMS codes the app shows, plus lookup tables keyed by
 * carrier or bank. NetworkItem is a plain title/code pair, and the static builders each return a
 * fresh list of them. Those lists are passed to NetworkItemAdapter, which decides from the code
 * string whether to dial or text it. Dial codes embed placeholder words such as "number", "PIN" or
 * "amount". The adapter replaces each run of letters with "0000" before dialling. SMS entries
 * follow the pattern "text BODY to NUMBER", which the adapter splits on spaces.
 */
package com.wellabex.networknigeria;

import android.annotation.TargetApi;
import android.os.Build;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NetworkItem {

    private String newtworkItemTitle;
    private String newtworkItemCode;
    /**
     * Only the three-argument constructor sets this. Every list builder here uses the two-argument
     * form, so their items all report 0.
     */
    private int networkItemId;


    /**
     * Leaves title and code null, so the getters return null and the adapter's setText and matches
     * calls would receive or dereference null.
     */
    public NetworkItem() {
    }

    public NetworkItem(String newtworkItemTitle, String newtworkItemCode) {
        this.newtworkItemTitle = newtworkItemTitle;
        this.newtworkItemCode = newtworkItemCode;
    }

    public NetworkItem(int networkItemId, String newtworkItemTitle, String newtworkItemCode) {
        this.networkItemId = networkItemId;
        this.newtworkItemTitle = newtworkItemTitle;
        this.newtworkItemCode = newtworkItemCode;
    }

    /**
     * Package-private, so only classes in this package, such as the adapter, read the title and
     * code.
     */
    String getNewtworkItemTitle() {
        return newtworkItemTitle;
    }

    String getNewtworkItemCode() {
        return newtworkItemCode;
    }

    int getNetworkItemId() {
        return networkItemId;
    }

    /**
     * Each call builds a new ArrayList, so a caller may sort or trim its copy without touching
     * later calls. Insertion order is the order rows appear in the adapter.
     */
    static List<NetworkItem> getNetworkItemListGLO() {

        List<NetworkItem> networkItemList = new ArrayList<>();
        networkItemList.add(new NetworkItem("Subscribe data", "*777#"));
        // Contains spaces, so it fails both adapter patterns and goes down the SMS branch. Traced,
        // the body becomes "CANCEL" and the recipient is the text after the last space.
        networkItemList.add(new NetworkItem("Cancel Auto-Renewal of Data", "text CANCEL to 127"));
        networkItemList.add(new NetworkItem("Please call me back", "*125*number#"));
        networkItemList.add(new NetworkItem("Borrow Airtime", "*321#"));
        networkItemList.add(new NetworkItem("Transfer Airtime(Easy Share)", "*131*amount*PIN#"));
        networkItemList.add(new NetworkItem("Customer Care", "*121#"));
        networkItemList.add(new NetworkItem("Recharge Airtime", "*123*PIN#"));
        networkItemList.add(new NetworkItem("Share Data", "*127*01*number#"));
        // Dialled through the adapter, the letter runs become zeros: "*132*oldPin*newPin*newPin#"
        // turns into "*132*0000*0000*0000#".
        networkItemList.add(new NetworkItem("Change Transfer Pin(default pin: 0000)", "*132*oldPin*newPin*newPin#"));
        networkItemList.add(new NetworkItem("Check Airtime Balance", "#124#"));
        networkItemList.add(new NetworkItem("Verify Phone Number", "*135*8#"));
        networkItemList.add(new NetworkItem("Daily Data Plan: 10MB(₦25)-1day", "*127*32#"));
        networkItemList.add(new NetworkItem("Daily Data Plan: 30MB(₦50)-1day", "*127*14#"));
        networkItemList.add(new NetworkItem("Daily Data Plan: 60MB(₦100)-1day", "*127*51#"));
        networkItemList.add(new NetworkItem("Daily Data Plan: 200MB(₦200)-5days", "*127*56#"));
        networkItemList.add(new NetworkItem("Night Data Plan: 3GB(₦500)-7days", "*127*61#"));
        networkItemList.add(new NetworkItem("Data Plan: 800MB(₦500)-14days", "*127*57#"));
        networkItemList.add(new NetworkItem("Data Plan:  1.6GB(₦1000)-30days", "*127*53#"));
        networkItemList.add(new NetworkItem("Data Plan:  3.65GB(₦2000)-30days", "*127*55#"));
        networkItemList.add(new NetworkItem("Data Plan:  5.75GB(₦2500)-30days", "*127*58#"));
        networkItemList.add(new NetworkItem("Data Plan:  7GB(₦3000)-30days", "*127*54#"));
        networkItemList.add(new NetworkItem("Data Plan:  10GB(₦4000)-30days", "*127*59#"));
        networkItemList.add(new NetworkItem("Data Plan:  12.5GB(₦5000)-30days", "*127*2#"));

        return networkItemList;
    }

    /**
     * Builds the same kind of list as the method above, holding a mix of SMS-form and dial-form
     * entries.
     */
    static List<NetworkItem> getNetworkItemList9mobile() {

        List<NetworkItem> networkItemList = new ArrayList<>();
        networkItemList.add(new NetworkItem("Cancel Auto-Renewal of Data", "text STOP to 229"));
        networkItemList.add(new NetworkItem("Disable auto-Renewal of Data", "*229*0#"));
        networkItemList.add(new NetworkItem("Borrow Airtime", "*665#"));
        networkItemList.add(new NetworkItem("Self Service", "*200#"));
        networkItemList.add(new NetworkItem("Transfer Airtime", "*223*PIN*amt*number#"));
        networkItemList.add(new NetworkItem("Please Call me back", "*266*1*number#"));
        networkItemList.add(new NetworkItem("Recharge Airtime", "*222*PIN#"));
        // Plain digits with no star or hash still match the adapter's number pattern
        // ("^[1-9]\\d*$"), so this entry is dialled unchanged.
        networkItemList.add(new NetworkItem("Customer Care", "200"));
        networkItemList.add(new NetworkItem("Change Transfer Pin(default pin: 0000)", "*247*oldPin*newPin#"));
        networkItemList.add(new NetworkItem("Check Airtime Balance", "*229#"));
        networkItemList.add(new NetworkItem("Daily Data Plan: 10MB(₦50)", "*229*3*8#"));
        networkItemList.add(new NetworkItem("Daily Data Plan: 40MB(₦100)", "*229*3*1#"));
        networkItemList.add(new NetworkItem("Weekly Data Plan: 150MB(₦100)", "*229*3*10#"));
        networkItemList.add(new NetworkItem("Daily Night Data Plan: 1GB(₦200)", "*229*3*11#"));
        networkItemList.add(new NetworkItem("Monthly Data Plan: 500MB(₦500)", "*229*3*12#"));
        networkItemList.add(new NetworkItem("Monthly Data Plan: 1GB(₦100)-30days", "*229*2*7#"));
        networkItemList.add(new NetworkItem("Monthly Data Plan: 1.5GB(₦1200)-30days", "*229*2*25#"));
        networkItemList.add(new NetworkItem("Monthly Data Plan: 2.5GB(₦2000)-30days", "*229*2*8#"));
        networkItemList.add(new NetworkItem("Monthly Data Plan: 4GB(₦3000)-30days", "*229*2*35#"));
        networkItemList.add(new NetworkItem("Monthly Data Plan: 5.5GB(₦4000)-30days", "*229*2*36#"));
        networkItemList.add(new NetworkItem("Monthly Data Plan: 11.5GB(₦8000)-30days", "*229*2*5#"));
        networkItemList.add(new NetworkItem("Monthly Data Plan: 100GB(₦85000)-30days", "*229*4*5#"));
        networkItemList.add(new NetworkItem("Monthly Data Plan: 27.5GB(₦85000)-30days", "*229*4*3#"));

        return networkItemList;
    }

    /**
     * Builds a fresh list on each call; titles double as the row text and codes as the dial or SMS
     * string.
     */
    static List<NetworkItem> getNetworkItemListMTN() {

        List<NetworkItem> networkItemList = new ArrayList<>();
        networkItemList.add(new NetworkItem("Subscribe data", "*131#"));
        networkItemList.add(new NetworkItem("Cancel Auto-Renewal of Data", "*123*5#"));
        networkItemList.add(new NetworkItem("Please call me back", "*133*1*number#"));
        networkItemList.add(new NetworkItem("Please send me credit", "*133*2*number#"));
        networkItemList.add(new NetworkItem("Borrow Airtime", "*606#"));
        networkItemList.add(new NetworkItem("Transfer Airtime(Easy Share)", "*600*number*amount*PIN#"));
        networkItemList.add(new NetworkItem("Customer Care", "*181#"));
        networkItemList.add(new NetworkItem("Recharge Airtime", "*555*PIN#"));
        networkItemList.add(new NetworkItem("Buy Airtime/Data from Bank", "*904#"));
        networkItemList.add(new NetworkItem("Change Transfer Pin(default pin: 0000)", "*600*oldPin*newPin*newPin#"));
        networkItemList.add(new NetworkItem("Check Airtime Balance", "*556#"));
        networkItemList.add(new NetworkItem("Verify Phone Number", "*663#"));
        networkItemList.add(new NetworkItem("Weekly Data Plan: 150MB(₦300)-7days", "*131*102#"));
        networkItemList.add(new NetworkItem("Daily Data Plan: 30MB(₦50)-1day", "*127*14#"));
        networkItemList.add(new NetworkItem("Daily Data Plan: 50MB+25MB(Night)(₦100)-1day", "*131*104#"));
        networkItemList.add(new NetworkItem("Daily Data Plan: 150MB+75MB(Night)(₦200)-1day", "*131*113#"));
        networkItemList.add(new NetworkItem("Night Plan: MTN Pulse(₦25),1GB(₦500)", "*406#"));
        networkItemList.add(new NetworkItem("Data Plan: 800MB(₦500)-14days", "*127*57#"));
        networkItemList.add(new NetworkItem("Data Plan:  1.6GB(₦1000)-30days", "*127*53#"));
        networkItemList.add(new NetworkItem("Data Plan:  3.65GB(₦2000)-30days", "*127*55#"));
        networkItemList.add(new NetworkItem("Data Plan:  5.75GB(₦2500)-30days", "*127*58#"));
        networkItemList.add(new NetworkItem("Data Plan:  7GB(₦3000)-30days", "*127*54#"));
        networkItemList.add(new NetworkItem("Data Plan:  10GB(₦4000)-30days", "*127*59#"));
        networkItemList.add(new NetworkItem("Data Plan:  12.5GB(₦5000)-30days", "*127*2#"));

        return networkItemList;
    }

    /**
     * Builds a fresh list on each call, in display order.
     */
    static List<NetworkItem> getNetworkItemListAirtel() {

        List<NetworkItem> networkItemList = new ArrayList<>();
        networkItemList.add(new NetworkItem("Subscribe data", "*141#"));
        networkItemList.add(new NetworkItem("Sim Registration Date", "*746#"));
        networkItemList.add(new NetworkItem("Cancel Auto-Renewal of Data", "*123*5#"));
        networkItemList.add(new NetworkItem("Call me back", "*140*number#"));
        networkItemList.add(new NetworkItem("Please send me credit", "*133*2*number#"));
        networkItemList.add(new NetworkItem("Borrow Airtime/Data", "*500#"));
        // SMS form, so the adapter sends the body "2U RecipientNumber amount pin" as is;
        // letter-to-zero replacement happens only on the dial branch.
        networkItemList.add(new NetworkItem("Transfer Airtime(Me2U)", "text 2U RecipientNumber amount pin to 432"));
        networkItemList.add(new NetworkItem("Customer Care", "*111#"));
        networkItemList.add(new NetworkItem("Self Service", "*121#"));
        networkItemList.add(new NetworkItem("Recharge Airtime", "*126*PIN#"));
        networkItemList.add(new NetworkItem("Buy Airtime/Data from Bank", "*444#"));
        networkItemList.add(new NetworkItem("Get 6X Data Bundle", "*555*pin#"));
        networkItemList.add(new NetworkItem("Change Transfer Pin(default pin: 0000)", "text Pin OLD-PIN NEW-PIN to 432"));
        networkItemList.add(new NetworkItem("Check Airtime Balance", "*123#"));
        networkItemList.add(new NetworkItem("SmartTrybe Night Data Plan(12am - 5am)", "*312#"));
        networkItemList.add(new NetworkItem("Daily Data Plan: 20MB(₦50)-1day", "*141*50#"));
        networkItemList.add(new NetworkItem("Daily Data Plan: 75MB(₦100)-1day", "*141*100#"));
        networkItemList.add(new NetworkItem("Data Plan: 200MB(₦200)-3days", "*141*200#"));
        networkItemList.add(new NetworkItem("Data Plan: 350MB(₦300)-7days", "*141*300#"));
        networkItemList.add(new NetworkItem("Data Plan: 750MB(₦500)-14days", "*141*500#"));
        networkItemList.add(new NetworkItem("Data Plan: 1.5GB(₦1000)-30days", "*141*1000#"));
        networkItemList.add(new NetworkItem("Data Plan: 2.5GB(₦1500)-30days", "*141*1500#"));
        networkItemList.add(new NetworkItem("Data Plan: 3.5GB(₦2000)-30days", "*141*2000#"));
        networkItemList.add(new NetworkItem("Data Plan: 4.5GB(₦2500)-30days", "*141*2500#"));
        networkItemList.add(new NetworkItem("Data Plan: 5.5GB(₦3000)-30days", "*141*3000#"));
        networkItemList.add(new NetworkItem("Data Plan: 7.5GB(₦4000)-30days", "*141*4000#"));
        networkItemList.add(new NetworkItem("Data Plan: 12GB(₦5000)-30days", "*141*5000#"));
        networkItemList.add(new NetworkItem("Data Plan: 25GB(₦10000)-30days", "*141*10000#"));
        networkItemList.add(new NetworkItem("Data Plan: 40GB(₦15000)-30days", "*141*15000#"));
        networkItemList.add(new NetworkItem("Data Plan: 60GB(₦20000)-30days", "*141*20000#"));
        networkItemList.add(new NetworkItem("Migrate to Talk More(5X Recharge Value)", "*234#"));

        return networkItemList;
    }


    /**
     * Each title must contain "USSD Code" after the bank name, because getBankNames cuts each
     * title at the last "U". The 17 entries line up one-to-one with the keys of
     * getBankAccountBalanceCodes.
     */
    static List<NetworkItem> getNetworkItemBanks() {

        List<NetworkItem> networkItemList = new ArrayList<>();
        networkItemList.add(new NetworkItem("Access Bank USSD Code", "*901#"));
        networkItemList.add(new NetworkItem("Ecobank USSD Code", "*326#"));
        networkItemList.add(new NetworkItem("Diamond Bank USSD Code", "*426#"));
        networkItemList.add(new NetworkItem("FCMB Bank USSD Code", "*329#"));
        networkItemList.add(new NetworkItem("Fidelity Bank USSD Code", "*770#"));
        networkItemList.add(new NetworkItem("First Bank USSD Code", "*894#"));
        networkItemList.add(new NetworkItem("GTB Bank USSD Code", "*737#"));
        networkItemList.add(new NetworkItem("Heritage Bank USSD Code", "*322#"));
        networkItemList.add(new NetworkItem("KeyStone Bank USSD Code", "*7111#"));
        networkItemList.add(new NetworkItem("Skye Bank USSD Code", "*833#"));
        networkItemList.add(new NetworkItem("Sterling Bank USSD Code", "*822#"));
        networkItemList.add(new NetworkItem("Stambic IBTC Bank USSD Code", "*909#"));
        networkItemList.add(new NetworkItem("Zenith Bank USSD Code", "*966#"));
        networkItemList.add(new NetworkItem("UBA Bank USSD Code", "*919#"));
        networkItemList.add(new NetworkItem("Unity Bank USSD Code", "*7799#"));
        networkItemList.add(new NetworkItem("Union Bank USSD Code", "*826#"));
        networkItemList.add(new NetworkItem("Wema Bank USSD Code", "*945#"));

        return networkItemList;
    }

    /**
     * Leaves out networkItemId, so two items with equal title and code print the same whatever
     * their ids.
     */
    @Override
    public String toString() {
        return "NetworkItem{" +
                "newtworkItemTitle='" + newtworkItemTitle + '\'' +
                ", newtworkItemCode='" + newtworkItemCode + '\'' +
                '}';
    }

    /**
     * Reads no instance field, so any instance, even one built with the no-argument constructor,
     * gives the same result. Prefixes are either four or five characters long.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    ArrayList<String> getNetworkPrefixes() {
        ArrayList<String> prefixes = new ArrayList<>();
        String[] MTN = {
                "0803",
                "0806",
                "0813",
                "0703",
                "0706",
                "0810",
                "0814",
                "0816",
                "0903",
                "0906"
        };
        String[] MOBILE = {
                "0809",
                "0817",
                "0818",
                "0908",
                "0909"
        };
        String[] GLO = {
                "0805",
                "0705",
                "0807",
                "0811",
                "0815",
                "0905"
        };
        String[] AIRTEL = {
                "0802",
                "0808",
                "0812",
                "0902",
                "0907"
        };
        // Five-character prefixes such as "07029" also start with the four-character "0702" listed
        // further down. A caller matching with startsWith over the flat list can therefore hit
        // more than one entry.
        String[] STARCOMMS = {
                "07029",
                "07028",
                "0819"
        };
        String[] VISAFONE = {
                "07025",
                "07026",
                "0704"
        };
        String[] MULTILINKS = {
                "07027",
                "0709"
        };
        String[] ZOOM = {
                "0707"
        };
        String[] NTEL = {
                "0804"
        };
        String[] SMILE = {
                "0702"
        };

        // Keys are lower-case carrier names, matching the key style of the recharge and
        // data-balance maps below, but the map itself is local and only used to flatten.
        Map<String, String[]> networks = new HashMap<>();
        networks.put("mtn", MTN);
        networks.put("9mobile", MOBILE);
        networks.put("glo", GLO);
        networks.put("airtel", AIRTEL);
        networks.put("starcomms", STARCOMMS);
        networks.put("visafone", VISAFONE);
        networks.put("multilinks", MULTILINKS);
        networks.put("zoom", ZOOM);
        networks.put("ntel", NTEL);
        networks.put("smile", SMILE);

        // HashMap iteration order is unspecified, so the returned list keeps each array's internal
        // order, but the order of the groups can vary. Callers should not rely on position.
        Set<String> keys = networks.keySet();
        for (String key : keys) {
            String[] value = networks.get(key);
            prefixes.addAll(Arrays.asList(value));
        }

        // Always 37 prefixes, with no carrier label attached; the grouping is lost once flattened.
        return prefixes;
    }


    /**
     * Index 0 is a prompt, not a carrier, so real choices are 1 to 4. That order matches logo
     * cases 1 to 4 in NetworkItemAdapter's switch.
     */
    static String[] getNetworkNames() {
        return new String[]{"Select Network", "MTN", "GLO", "AIRTEL", "9MOBILE"};
    }

    /**
     * Keys are lower case, whereas getNetworkNames returns upper case. A selected name must be
     * lower-cased before lookup, or get returns null.
     */
    static Map<String, String> getNetworkRechargeCodes() {

        Map<String, String> rechargeCodes = new HashMap<>();
        rechargeCodes.put("mtn", "*555*RECHARGE_PIN#");
        rechargeCodes.put("glo", "*123*RECHARGE_PIN#");
        rechargeCodes.put("airtel", "*126*RECHARGE_PIN#");
        rechargeCodes.put("9mobile", "*222*RECHARGE_PIN#");
        return rechargeCodes;
    }

    /**
     * Same four keys as getNetworkRechargeCodes. One value is an SMS-style instruction rather than
     * a dial string, so consumers must handle both shapes.
     */
    static Map<String, String> getNetworkDataBalanceCodes() {

        Map<String, String> dataBalanceCodes = new HashMap<>();
        dataBalanceCodes.put("mtn", "*559#");
        dataBalanceCodes.put("glo", "send Status to 777");
        dataBalanceCodes.put("airtel", "*140#");
        dataBalanceCodes.put("9mobile", "*228#");
        return dataBalanceCodes;
    }

    /**
     * Keys are the lower-cased first words of the names from getBankNames ("ecobank", "first",
     * "gtb").
     */
    static Map<String, String> getBankAccountBalanceCodes() {

        // 17 entries, one for each bank title in getNetworkItemBanks. Some values are SMS
        // instructions rather than dial codes.
        Map<String, String> balanceCodes = new HashMap<>();
        balanceCodes.put("access", "*901*5#");
        balanceCodes.put("diamond", "*710*556*PIN#");
        balanceCodes.put("ecobank", "*326*0#");
        balanceCodes.put("fidelity", "*770#");
        balanceCodes.put("first", "*894*00#");
        balanceCodes.put("fcmb", "*389*214#");
        balanceCodes.put("gtb", "*737*6*1#");
        balanceCodes.put("heritage", "*322*030#");
        balanceCodes.put("keystone", "*322*082#");
        balanceCodes.put("stambic", "*909#");
        // Through the adapter's letter replacement this dials "*822*6*0000-0000#", because the
        // hyphen is allowed by its pattern and splits the letters into two runs.
        balanceCodes.put("sterling", "*822*6*act-number#");
        balanceCodes.put("skye", "*833#");
        balanceCodes.put("uba", "*919*00#");
        balanceCodes.put("union", "sms BAL to 20123");
        balanceCodes.put("unity", "*389*215#");
        balanceCodes.put("wema", "*945*0#");
        balanceCodes.put("zenith", "*966*00#");
        return balanceCodes;
    }

    /**
     * Reads no instance state and relies on getNetworkItemBanks for both content and order, so
     * names come out in the same order as the bank rows.
     */
    ArrayList<String> getBankNames() {

        ArrayList<String> bankNames = new ArrayList<>();
        List<NetworkItem> networkItemList = getNetworkItemBanks();
        for (NetworkItem networkItem : networkItemList) {
            String newtworkItemTitle = networkItem.getNewtworkItemTitle();
            // The substring ends one character before the last "U", dropping the space and "USSD
            // Code". For a title "X Bank USSD Code", the "U" is at index 7, so substring(0, 6)
            // gives "X Bank". A title without a "U" at index 1 or later makes the end index
            // negative and substring throws.
            String bankTitle = newtworkItemTitle.substring(0, newtworkItemTitle.lastIndexOf("U") - 1);
            bankNames.add(bankTitle);
        }

        return bankNames;

    }
}
