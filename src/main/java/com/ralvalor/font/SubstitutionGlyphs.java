/*
 * Record for one substitution entry; baseType and substituteGlyph both hold length entries.
 */
package com.ralvalor.font;

public class SubstitutionGlyphs 
{
	public char glyph;
	public byte length;
	public byte mask;
	public byte baseType[];
	public char substituteGlyph[];
}
