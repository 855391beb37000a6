/*
 * Comparator that sorts IWordSync history entries by timestamp, newest first.
 */
package com.evrivo.duden.base_0369.german_german;

import com.evrivo.sync.IWordSync;

import java.util.Comparator;

final class HistoryComparator implements Comparator
{

	HistoryComparator(History reference)
	{
		super();
		history = reference;
	}

	// Newest entries first
	@Override
	public final int compare(Object o1, Object o2)
	{

		IWordSync first = (IWordSync)o1;
		IWordSync second = (IWordSync)o2;
		// Entries with equal hash codes, or that are equal, compare as 0; otherwise the timestamp
		// order is negated, so 200 against 100 gives -1 and 200 sorts first.
		return (first.hashCode() != second.hashCode() && !first.equals(second))
		       ? -Long.valueOf(first.getTimestamp()).compareTo(Long.valueOf(second.getTimestamp()))
		       : 0;
	}

	final History history;
}
