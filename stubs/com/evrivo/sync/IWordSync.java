// Stand-in for the outside favourites/history sync library: only the members SyncWordItem and HistoryComparator use.
package com.evrivo.sync;

public interface IWordSync {

	/** Time of the entry in seconds. */
	long getTime();

	SyncAction getSyncAction();

	/** The time the sync compares entries by. */
	default long getTimestamp()
	{
		return getTime();
	}
}
