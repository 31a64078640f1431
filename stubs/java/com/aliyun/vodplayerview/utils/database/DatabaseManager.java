// Stand-in for the Aliyun player demo UI's DatabaseManager (never published): downloads are kept in memory
// (DownloadDataProvider), so there is no database to create.
package com.aliyun.vodplayerview.utils.database;

import android.content.Context;

public final class DatabaseManager {
    private static final DatabaseManager INSTANCE = new DatabaseManager();

    private DatabaseManager() {}

    public static DatabaseManager getInstance() {
        return INSTANCE;
    }

    public void createDataBase(Context context) {}
}
