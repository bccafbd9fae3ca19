/*
 * Holds one slot's tables as LoadFont fills them. After loading, each count field equals its
 * array's length. Slots that are never loaded keep zero counts and null arrays.
 */
package com.ralvalor.font;

public class MyFont 
{
	 public int NoOfGlyphs;
	 public char Id[];

	 public char type[];
	 
	 public int NoOfGlyphMap;
	 public GlyphMap glyphMap[];
	 
	 public int NoOfDiacriticMap;
	 public DiacriticMap diacriticMap[];
	 
	 public int NoOfPropertyGlyphs;
	 public PropertyGlyphs propertyGlyphs[];
	 
	 public int NoOfSubstitutionGlyphs;
	 public SubstitutionGlyphs substitutionGlyphs[];
	 
	 public int NoOfCombinationGlyphs;
	 public CombinationGlyph[] combinationGlyphs;
	 
	 public int NoofKernglyphs;
	 public kerning[] kerningGlyphs;
	 
	 public char COMPLETIONGLYPH;
}
