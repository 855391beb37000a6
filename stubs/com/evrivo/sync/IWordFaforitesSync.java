// Stand-in for the outside favourites/history sync library: only the members SyncWordItem uses.
package com.evrivo.sync;

public interface IWordFaforitesSync {

	String getBlockTag();

	String getFromLanguageCode();

	String getToLanguageCode();
}
