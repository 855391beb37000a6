/*
 * Opens the local SQLite database "favorites" at schema version 1 and creates a single favorites
 * table on first use; the upgrade hook does nothing.
 */
package com.evrivo.duden.base_0369.german_german;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class FavoritesDbHelper extends SQLiteOpenHelper
{
  public FavoritesDbHelper(Context context)
  {
    super(context, "favorites", null, 1);
  }

  @Override
  public final void onCreate(SQLiteDatabase db)
  {
    // Each row holds ids, the word as a blob, a base id, a time and an action code, with _id as
    // the SQLite row key.
    db.execSQL("CREATE TABLE favorites (_id INTEGER PRIMARY KEY, Id INTEGER, WordId INTEGER, Word BLOB,BaseId INTEGER,Time INTEGER, Action INTEGER);");
  }

  @Override
  public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
  {
  }
}
