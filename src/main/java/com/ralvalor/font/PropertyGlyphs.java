/*
 * Record for one property entry: a glyph value and its property byte.
 */
package com.ralvalor.font;

public class PropertyGlyphs 
{
	public char glyph;
	public byte property;

}
