/*
 * Walks the container's linked list of styled blocks and appends each text block to one
 * SpannableStringBuilder, turning its style into color, bold, italic, size, position and underline
 * spans. With the builder enabled, phonetic blocks add no text, and the marks around them are
 * stripped: the opening '[' or '/' from the text already built, and the closing ']' or '/' from
 * the start of the block that follows. The output is never cleared, so each formatBlocks call
 * appends to what earlier calls built.
 */
package com.evrivo.duden.base_0369.german_german.translation.formatter;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.UnderlineSpan;

import com.evrivo.duden.base_0369.german_german.translation.BlockContainer;
import com.evrivo.duden.base_0369.german_german.translation.TranslationStyledBlock;
import com.evrivo.duden.base_0369.german_german.translation.builder.BaseBuilder;

public class SpannableFormatter extends BaseFormatter
{
	/**
	 * The current length of this builder marks where the next block's spans begin.
	 */
	private SpannableStringBuilder text;
	/**
	 * Builder to process some characters
	 */
    private BaseBuilder builder;
	/**
	 * Use builder to process some characters
	 */
	private boolean useBuilder = true;

    public SpannableFormatter(BaseBuilder builder, BlockContainer container)
	{
		super(container);
		text = new SpannableStringBuilder();
        this.builder = builder;
	}

	private void appendBlock(TranslationStyledBlock block)
	{
		// A block with zero length adds neither text nor spans.
		if(block.textLength != 0)
		{
            String blockText;
            TranslationStyledBlock.Style style = block.style;
			if (useBuilder)
            {
                blockText = builder.stripIgnoredChars(block);
                // A block that follows a phonetic block loses a leading ']' or '/'. This is the
                // closing mark of the transcription whose opening mark formatBlocks removed from
                // the text already built.
                if(block.previous != null && block.previous.type == TranslationStyledBlock.StyledBlockType.BlockTypePhonetic)
                {
                    if(blockText.startsWith("]") || blockText.startsWith("/"))
                        blockText = blockText.substring(1);
                }
            }
			else
				blockText = block.getRawText();

			// Spans cover exactly the appended range. For example, with 10 characters already
			// built and a 4-character block, start is 10 and end is 14. The exclusive flags keep
			// later appends out of these spans.
			int start = text.length();
			int end = start + blockText.length();

			text.append(blockText);

			// Setting the top byte to 0xFF makes the color fully opaque, so a stored color with
			// zero alpha still shows.
			text.setSpan(new ForegroundColorSpan(style.getColor() | 0xFF000000),
					start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			// bit 1: bold
			if ((style.getFontWeight() & 1) != 0)
				text.setSpan(new StyleSpan(Typeface.BOLD), start, end,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			// bit 2: italic
			if ((style.getFontWeight() & 2) != 0)
				text.setSpan(new StyleSpan(Typeface.ITALIC), start, end,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			// Only sizes 1 and 2 rescale, relative to the surrounding text; any other value keeps
			// the normal size.
			if (style.getFontSize() == 1) // big
				text.setSpan(new RelativeSizeSpan(1.25f), start, end,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			if (style.getFontSize() == 2) // small
				text.setSpan(new RelativeSizeSpan(0.8f), start, end,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			if (style.getPosition() == 1) // subscript
				text.setSpan(new SubscriptSpan(), start, end,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			else if (style.getPosition() == 2) // superscript
				text.setSpan(new SuperscriptSpan(), start, end,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			else{
				// Underline text only if not in superscript or subscript
				if (style.isUnderline())
					text.setSpan(new UnderlineSpan(), start, end,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

		}
	}

	@Override
	public final void formatBlocks()
	{
		TranslationStyledBlock block;

		// Follows the next links until null; block types other than text and phonetic add nothing.
		for (block = container.getFirstBlock(); block != null; block = block.next)
		{
			switch (block.type)
			{
				case BlockTypeText:
					appendBlock(block);
					break;
				case BlockTypePhonetic:
					if (!useBuilder)
						appendBlock(block);
					else if(block.previous == null || block.previous.type == TranslationStyledBlock.StyledBlockType.BlockTypeText)
                    {
                        int spLength = text.length();
                        // This check keeps charAt from failing when nothing has been built yet.
                        if(spLength > 0)
                        {
                            char lastChar = text.charAt(spLength-1);
                            if(lastChar == '[' || lastChar == '/')
                                text.delete(spLength-1, spLength);
                        }
                    }
					break;
			}
		}
	}

	/**
	 * Returns the builder itself, so later formatBlocks calls change what callers already hold.
	 */
	public final SpannableStringBuilder getText()
	{
		return text;
	}
}
