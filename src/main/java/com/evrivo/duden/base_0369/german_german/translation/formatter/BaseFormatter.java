/*
 * Holds the block container that formatters share; format() asks a non-null container to prepare
 * its blocks, and subclasses supply formatBlocks() for the typographical mark-up.
 */
package com.evrivo.duden.base_0369.german_german.translation.formatter;

import com.evrivo.duden.base_0369.german_german.translation.BlockContainer;

/**
 * Base class for all typographers
 */
public abstract class BaseFormatter implements IFormatter
{
	protected BlockContainer container;

	public BaseFormatter(BlockContainer container)
	{
		this.container = container;
	}

	/**
	 * Typographical mark up
	 */
	public abstract void formatBlocks();

	public void format()
	{
		if (container != null)
			container.prepareBlocks();
	}
}
