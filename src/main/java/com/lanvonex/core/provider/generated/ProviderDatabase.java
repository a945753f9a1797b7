package com.lanvonex.core.provider.generated;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Gives the providers the process-wide database helper.
 */
public class ProviderDatabase {

    public static SQLiteOpenHelper getInstance(Context context) {
        return LanvonexDatabaseHelper.getInstance(context);
    }
}
