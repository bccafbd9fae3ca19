/*
 * Record for one glyph-map entry: lhslen LHS values and rhslen RHS values.
 */
package com.ralvalor.font;

public class GlyphMap 
{
	public char[] LHS;
	public byte lhslen;
	public char RHS[];
	public byte rhslen;
}
