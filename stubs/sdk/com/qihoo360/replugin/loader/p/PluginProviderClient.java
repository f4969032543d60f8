package com.qihoo360.replugin.loader.p;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Stand-in for RePlugin's PluginProviderClient: with no separate host, a provider query goes
 * straight to the given context's ContentResolver.
 */
public class PluginProviderClient {

    public static Cursor query(Context c, Uri uri, String[] projection, String selection, String[] selectionArgs,
                               String sortOrder) {
        return c.getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder);
    }
}
