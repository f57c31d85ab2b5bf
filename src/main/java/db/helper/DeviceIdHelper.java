/*
 * Each known MAC is one row of a single-column table keyed by the MAC itself. Lookups, inserts and
 * deletes therefore all go by exact text match.
 */
package db.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The MACs of the devices the user marked known, kept in the app's database.
 */
public class DeviceIdHelper extends SQLiteOpenHelper {

    public DeviceIdHelper(Context context) {
        // The application context keeps the helper from holding on to an activity.
        super(context.getApplicationContext(), "known_devices.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE device (mac TEXT PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public boolean hasDeviceId(String mac) {
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), "device", "mac = ?", new String[]{mac}) > 0;
    }

    public void insertDeviceId(String mac) {
        ContentValues values = new ContentValues();
        values.put("mac", mac);
        // Inserting a MAC that is already present is ignored rather than raising an error.
        getWritableDatabase().insertWithOnConflict("device", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public void deleteDeviceId(String mac) {
        // Deleting an absent MAC changes nothing.
        getWritableDatabase().delete("device", "mac = ?", new String[]{mac});
    }
}
