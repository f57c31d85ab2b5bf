/*
 * copyAssetAndOpen streams the asset to its database path the first time, then opens that file
 * read-only into database. The database field stays null until a call succeeds.
 */
package db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens a database shipped in the app's assets, copied once into the app's database folder.
 */
public class VendorDatabaseHelper {

    public final Context context;
    public SQLiteDatabase database;

    public VendorDatabaseHelper(Context context) {
        this.context = context;
    }

    public void copyAssetAndOpen(String name) throws IOException {
        File file = context.getDatabasePath(name);
        // An existing file is kept as it is, so the asset is read only when no copy exists yet.
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try (InputStream in = context.getAssets().open(name); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
        }
        database = SQLiteDatabase.openDatabase(file.getPath(), null,
                SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
    }
}
