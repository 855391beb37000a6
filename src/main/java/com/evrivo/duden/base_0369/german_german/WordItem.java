/*
 * Serializable record of a dictionary word: its text, word index, dictionary, group and block ids,
 * morphology state and display flags. After lock, the guarded setters throw
 * IllegalArgumentException, while the flag setters stay writable. Transient fields are not
 * serialized and come back as false, null or 0, because no WordItem constructor runs during
 * deserialization.
 */
package com.evrivo.duden.base_0369.german_german;

import java.io.Serializable;

public class WordItem implements Serializable {

	private transient boolean locked;
	private int wordIndex;
	private String text;
	private int dictId;
	private int fallbackId;
	private transient MorphoState morpho;
	private int groupId;
	private int blockId;
	private boolean marked;
	private boolean selected;
	private String stem;
	private transient boolean fresh;
	private transient boolean flagged;
	private transient boolean saved;
	private transient boolean visited;
	private transient int delay;
	
	
	public WordItem()
	{
		// A new item starts with its index and ids at -1, fresh and not visited.
		wordIndex = -1;
		dictId = -1;
		fallbackId = -1;
		marked = false;
		stem = null;
		fresh = true;
		visited = false;
		delay = 0;
	}
	
	public WordItem(WordItem source)
	{
		wordIndex = -1;
		dictId = -1;
		fallbackId = -1;
		marked = false;
		stem = null;
		fresh = true;
		visited = false;
		delay = 0;
		text = source.text;
		wordIndex = source.wordIndex;
		dictId = source.dictId;
		// The copy starts unlocked, because locked is not copied, and gets a new MorphoState built
		// from the source's.
		morpho = source.morpho == null ? null : new MorphoState(source.morpho);
		groupId = source.groupId;
		blockId = source.blockId;
		marked = source.marked;
		selected = source.selected;
		fallbackId = source.fallbackId;
		stem = source.stem;
		fresh = source.fresh;
		flagged = source.flagged;
		saved = source.saved;
		visited = source.visited;
		delay = source.delay;
	}
	
	/**
	 * Guards setWordIndex, setMorpho, setDictId, setText, setFallbackId, setGroupId, setBlockId
	 * and markMarked; the stem, flagged, saved, fresh, visited and delay setters are not guarded.
	 */
	private void checkWritable()
	{
		if (locked)
		{
			throw new IllegalArgumentException();
		} else
		{
			return;
		}
	}

	public final String getStem()
	{
		return stem;
	}

	public final void setWordIndex(int value)
	{
		checkWritable();
		wordIndex = value;
	}

	public final void setMorpho(MorphoState morphoState)
	{
		checkWritable();
		morpho = morphoState;
	}

	public final void setStem(String value)
	{
		stem = value;
	}

	public final void setFlagged(boolean flag)
	{
		flagged = flag;
	}

	public final void setDictId(int value)
	{
		checkWritable();
		dictId = value;
	}

	public final void setText(String value)
	{
		checkWritable();
		text = value;
	}

	public final void setSaved(boolean value)
	{
		saved = value;
	}

	public final boolean isBaseForm()
	{
		// A base form has active morphology whose variant is -1.
		return morpho != null && !morpho.inactive && morpho.variant == -1;
	}

	public final void setFallbackId(int value)
	{
		checkWritable();
		fallbackId = value;
	}

	public final boolean hasMorphoVariant()
	{
		return morpho != null && morpho.variant != -1;
	}

	public final int getDisplayId()
	{
		// A base form gives -1, missing or inactive morphology gives fallbackId, and an active
		// variant gives variantWordId.
		int result = -1;
		if (!isBaseForm())
		{
			if (morpho == null || morpho.inactive)
			{
				result = fallbackId;
			} else
			if (!morpho.inactive && hasMorphoVariant())
			{
				result = morpho.variantWordId;
			}
		}
		return result;
	}

	public final void setGroupId(int value)
	{
		checkWritable();
		groupId = value;
	}

	public final String getText()
	{
		return text;
	}

	public final void setBlockId(int value)
	{
		checkWritable();
		blockId = value;
	}

	@Override
	public boolean equals(Object obj)
	{
		// Block, group and dictionary ids must match. When they do, different text breaks equality
		// only if dictId is -1 or either item has morphology.
		boolean equal = true;
		if (this != obj)
		{
			if (obj == null)
			{
				equal = false;
			} else
			if (getClass() != obj.getClass())
			{
				equal = false;
			} else
			{
				WordItem other = (WordItem)obj;
				if (blockId != other.blockId)
				{
					equal = false;
				} else
				if (groupId != other.groupId)
				{
					equal = false;
				} else
				if (dictId != other.dictId)
				{
					equal = false;
				} else
				if (text == null)
				{
					if (other.text != null)
					{
						equal = false;
					}
				} else
				if (!text.equals(other.text) && (dictId == -1 || morpho != null || other.morpho != null))
				{
					equal = false;
				}
			}
		}
		return equal;
	}

	public final int getWordIndex()
	{
		return wordIndex;
	}

	public final int getDictId()
	{
		return dictId;
	}

	public final int getFallbackId()
	{
		return fallbackId;
	}

	@Override
	public int hashCode()
	{
		// Uses the same three ids that equals requires, so equal items share a hash; for example,
		// block 0, group 0 and dict -1 give 29790.
		return ((blockId + 31) * 31 + groupId) * 31 + dictId;
	}

	public final MorphoState getMorpho()
	{
		return morpho;
	}

	public final int getGroupId()
	{
		return groupId;
	}

	public final int getBlockId()
	{
		return blockId;
	}

	public final void lock()
	{
		locked = true;
	}

	public final boolean isLocked()
	{
		return locked;
	}

	public final void markMarked()
	{
		checkWritable();
		marked = true;
	}

	public final boolean isMarked()
	{
		return marked;
	}

	public final void clearFresh()
	{
		fresh = false;
	}

	public final boolean isFresh()
	{
		return fresh;
	}

	public final boolean isFlagged()
	{
		return flagged;
	}

	public final boolean isSaved()
	{
		return saved;
	}

	public final boolean isVisited()
	{
		return visited;
	}

	public final void markVisited()
	{
		visited = true;
	}

	public final int getDelay()
	{
		return delay;
	}

	public final void resetDelay()
	{
		// Sets delay to 300, while both constructors start it at 0.
		delay = 300;
	}
}
