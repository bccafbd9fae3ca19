/*
 * Record for one combination entry: a glyph and count raw bytes.
 */
package com.ralvalor.font;

final class CombinationGlyph 
{
	protected char glyph;
	protected byte count;
	protected byte bytes[];
	
}
