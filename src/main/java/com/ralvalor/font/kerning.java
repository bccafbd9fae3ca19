/*
 * Record for one kerning entry: a glyph value and its kernglyph value.
 */
package com.ralvalor.font;

public class kerning
{
	public char glyph;
public char kernglyph;
}
