/*
 * Holds a LAN host's IP and MAC plus an optional host name, and offers two static lookups that
 * match a MAC's first eight characters against the macvendor table of the bundled vendors1.sqlite
 * database. Each lookup builds its own VendorDatabaseHelper, copies and opens the asset, runs one
 * query and closes the cursor and database, so no connection is shared between calls. One lookup
 * maps the stored type to a drawable resource; the other returns the stored vendor text.
 */
package i.g.a.a.vendor;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import com.pribeza.dotech.iwifidatamanager.R;

import db.helper.VendorDatabaseHelper;

import java.io.IOException;
import java.io.Serializable;

/**
 * A host found on the LAN (IP, MAC, host name); the static methods look up a MAC's vendor name and
 * device icon in vendors1.sqlite.
 */
public class MacVendor implements Serializable {

    public String ip;
    public String mac;
    /**
     * The constructor sets only ip and mac, so hostName stays null until a caller assigns it.
     */
    public String hostName = null;

    public MacVendor(String ip, String mac) {
        this.ip = ip;
        this.mac = mac;
    }

    /**
     * A MAC shorter than eight characters makes substring throw StringIndexOutOfBoundsException.
     * Unlike getVendorName, nothing here is caught, so database and I/O errors reach the caller.
     */
    public static int getDeviceIconRes(String mac, Context context) throws IOException {
        String macType = "";
        // the first 8 characters of the MAC ("xx:xx:xx") are the vendor prefix
        String OUI = mac.substring(0, 8);

        final VendorDatabaseHelper vendorDatabaseHelper =
                new VendorDatabaseHelper(context);
        // The query below reads vendorDatabaseHelper.database, so this call has to leave that
        // field open.
        vendorDatabaseHelper.copyAssetAndOpen("vendors1.sqlite");
        // The pattern has no wildcards, so LIKE matches only rows whose mac equals the prefix;
        // SQLite's LIKE ignores ASCII case by default, so "A4:5E:60" and "a4:5e:60" find the same
        // row.
        final Cursor cursor =
                vendorDatabaseHelper.database.rawQuery("SELECT type FROM macvendor WHERE mac LIKE ?",
                        new String[]{OUI});

        // Only the first matching row is read. When nothing matches, "device" is used; it has no
        // case below, so it ends in the default icon.
        if (cursor.moveToFirst()) {
            macType = cursor.getString(cursor.getColumnIndex("type"));
        } else {
            macType = "device";
        }

        // Both are closed before the switch, which needs only the string already copied out of the
        // cursor.
        cursor.close();
        vendorDatabaseHelper.database.close();
        int resource;
        // Matching is exact and case-sensitive, so a stored "Samsung" falls to the default ic_user
        // icon. Some types share generic icons, for example "nintendo" gives the console icon and
        // "xerox" the printer icon.
        switch (macType) {
            case "samsung":
                resource = R.drawable.ic_samsung;
                break;
            case "lenovo":
                resource = R.drawable.ic_lenovo;
                break;
            case "lg":
                resource = R.drawable.ic_lg;
                break;
            case "sony":
                resource = R.drawable.ic_sony;
                break;
            case "panasonic":
                resource = R.drawable.ic_panasonic;
                break;
            case "motorola":
                resource = R.drawable.ic_motorola;
                break;
            case "dlink":
                resource = R.drawable.ic_dlink;
                break;
            case "tplink":
                resource = R.drawable.ic_tp_link;
                break;
            case "datawind":
                resource = R.drawable.ic_datawind;
                break;
            case "huawei":
                resource = R.drawable.ic_huawai;
                break;
            case "iball":
                resource = R.drawable.ic_iball;
                break;
            case "dell":
                resource = R.drawable.ic_dell;
                break;
            case "hp":
                resource = R.drawable.ic_hp;
                break;
            case "htc":
                resource = R.drawable.ic_htc;
                break;
            case "blackberry":
                resource = R.drawable.ic_blackberry;
                break;
            case "mi":
                resource = R.drawable.ic_mi_logo;
                break;
            case "google":
                resource = R.drawable.ic_google;
                break;
            case "nintendo":
                resource = R.drawable.ic_console;
                break;
            case "playstation":
                resource = R.drawable.ic_playstation;
                break;
            case "apple":
                resource = R.drawable.ic_apple;
                break;
            case "oppo":
                resource = R.drawable.ic_oppo;
                break;
            case "oneplus":
                resource = R.drawable.ic_oneplus;
                break;
            case "xerox":
                resource = R.drawable.ic_printer;
                break;
            case "phone":
                resource = R.drawable.ic_device;
                break;
            case "router":
                resource = R.drawable.ic_router;
                break;
            case "computer":
                resource = R.drawable.ic_desktop;
                break;
            case "server":
                resource = R.drawable.ic_server;
                break;
            case "camera":
                resource = R.drawable.ic_camera;
                break;
            default:
                resource = R.drawable.ic_user;
        }
        return resource;
    }

    /**
     * Any failure, including a MAC shorter than eight characters, is caught and yields an empty
     * string. A MAC whose prefix has no row yields "Vendor not in database", so callers can tell
     * the two outcomes apart.
     */
    public static String getVendorName(String mac, Context context) throws SQLiteException {
        String vendor;
        try {
            String OUI = mac.substring(0, 8);
            final VendorDatabaseHelper vendorDatabaseHelper =
                    new VendorDatabaseHelper(context);
            vendorDatabaseHelper.copyAssetAndOpen("vendors1.sqlite");
            final Cursor cursor =
                    vendorDatabaseHelper.database.rawQuery(
                            "SELECT vendor FROM macvendor WHERE mac LIKE ?",
                            new String[]{OUI});
            if (cursor.moveToFirst()) {
                vendor = cursor.getString(cursor.getColumnIndex("vendor"));
            } else {
                vendor = "Vendor not in database";
            }
            cursor.close();
            vendorDatabaseHelper.database.close();
        } catch (Exception e) {
            e.printStackTrace();
            vendor = "";
        }
        return vendor;
    }
}
