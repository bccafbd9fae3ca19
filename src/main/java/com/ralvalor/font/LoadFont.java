/*
 * Reads binary font tables from bundled resources into the font slots, strictly in sequence. Each
 * resource holds the glyph count, the ids and the types, then the glyph map, diacritic, property,
 * substitution, combination and kerning tables, each after its entry count. The constructor fills
 * every slot with an empty MyFont before LoadFile writes into it. Only slots 0 to 6 and 8 are
 * loaded. Reordering any read shifts every later field.
 */
package com.ralvalor.font;

import java.io.IOException;
import java.io.InputStream;

public class LoadFont 
{
	/**
	 * Size 22 is also hard-coded in both loops below, so all three must change together.
	 */
	public MyFont[] font = new MyFont[22];
	
	public LoadFont()
	{
		for(int j=0;j<22;j++)
			this.font[j] = new MyFont();
	}
	
	/**
	 * The catch sits outside the loop, so one IOException stops loading every later slot, while
	 * earlier slots keep their data.
	 */
	public void LoadFile()
	{
		InputStream is = null;
		try 
		{
			for(int i = 0;i<22;i++)
			{
				// Slot 20 is skipped here, and the final else skips 7, 9 to 19 and 21.
				if(i==20)
					continue;
				
				if(i==0)//hindi
				{
					is = this.getClass().getResourceAsStream("/com/ralvalor/font/hindi-1-2.txt");
					// Only slots 0 and 1 get a nonzero COMPLETIONGLYPH; unloaded slots keep the
					// char default 0.
					font[i].COMPLETIONGLYPH = 0xC9;
				}
				
				else if(i==1)//gujarati
				{
					is = this.getClass().getResourceAsStream("/com/ralvalor/font/gujarati-ra-lla-edited-2.txt");
					font[i].COMPLETIONGLYPH = 0xC9;
				}
				
				else if(i==2)//punjabi
				{
					is = this.getClass().getResourceAsStream("/com/ralvalor/font/punjabi_new.txt");
					font[i].COMPLETIONGLYPH  = 0;
				}
				
				else if(i==3)//malayalam
				{
					is = this.getClass().getResourceAsStream("/com/ralvalor/font/Malayalam-01-10-2015-1.txt");
					font[i].COMPLETIONGLYPH = 0;
				}
				
				else if(i==4)//tamil
				{
					is = this.getClass().getResourceAsStream("/com/ralvalor/font/tamil.txt");
					font[i].COMPLETIONGLYPH = 0;
				}
				
				else if(i==6)//kannada
				{
					is = this.getClass().getResourceAsStream("/com/ralvalor/font/kannada-25-09-2015.txt");
					font[i].COMPLETIONGLYPH = 0;
				}

				else if(i==5)//telugu
				{
					is = this.getClass().getResourceAsStream("/com/ralvalor/font/Telugu-1.txt");
					font[i].COMPLETIONGLYPH = 0;
				}
				
				else if(i==8)//bengali
				{
					is = this.getClass().getResourceAsStream("/com/ralvalor/font/Bengali-07-10-2015.txt");
					font[i].COMPLETIONGLYPH = 0;
				}
				else
					continue;
				
				int k,j;//loop variables

				// a value of 255 is an escape: the next two bytes hold the real value
				font[i].NoOfGlyphs = is.read();
				// Only NoOfGlyphs and NoOfGlyphMap take this escape; the later table counts are
				// single bytes, which caps those tables at 255 entries.
				if(font[i].NoOfGlyphs == 255)
				{
					// The left operand is evaluated first, so the high byte comes first: bytes
					// 0x01 0x2C give (1 << 8) + 44 = 300.
					font[i].NoOfGlyphs = (char) ((char) (is.read() << 8) + is.read());
				}

				// Id and type are parallel arrays; the file stores all ids first, then all types
				// as single bytes.
				font[i].Id = new char[font[i].NoOfGlyphs];
				font[i].type = new char[font[i].NoOfGlyphs];

				// GLYPH ID
				for (j = 0; j < font[i].NoOfGlyphs; j++) {
					font[i].Id[j] = (char) is.read();
					if (font[i].Id[j] == 255) {
						font[i].Id[j] = (char) ((char) (is.read() << 8) + is.read());
					}

				}

				// GLYPH TYPE
				for (j = 0; j < font[i].NoOfGlyphs; j++) {
					font[i].type[j] = (char) is.read();
				}

				// GLYPH MAP
				font[i].NoOfGlyphMap = is.read();
				if (font[i].NoOfGlyphMap == 255) {
					font[i].NoOfGlyphMap = (char) ((char) (is.read() << 8) + is.read());
				}

				font[i].glyphMap = new GlyphMap[font[i].NoOfGlyphMap];

				for (j = 0; j < font[i].NoOfGlyphMap; j++) {
					font[i].glyphMap[j] = new GlyphMap();
					font[i].glyphMap[j].lhslen = (byte) is.read();
					// lhslen and every later length are cast to byte, so a stored length of 128 or
					// more turns negative; the allocation then throws NegativeArraySizeException,
					// which the IOException catch does not take.
					font[i].glyphMap[j].LHS = new char[font[i].glyphMap[j].lhslen];

					for (k = 0; k < font[i].glyphMap[j].lhslen; k++) {
						// LHS values have no 255 escape, unlike the RHS values below.
						font[i].glyphMap[j].LHS[k] = (char) is.read();
					}

					font[i].glyphMap[j].rhslen = (byte) is.read();
					font[i].glyphMap[j].RHS = new char[font[i].glyphMap[j].rhslen];

					for (k = 0; k < font[i].glyphMap[j].rhslen; k++) {
						font[i].glyphMap[j].RHS[k] = (char) is.read();
						if (font[i].glyphMap[j].RHS[k] == 255) {
							font[i].glyphMap[j].RHS[k] = (char) ((char) (is.read() << 8) + is.read());
						}
					}
				}

				// DIACRITIC MAP

				font[i].NoOfDiacriticMap = is.read();

				// Each entry holds lhslen, then that many escapable LHS values, then one escapable
				// RHS value.
				font[i].diacriticMap = new DiacriticMap[font[i].NoOfDiacriticMap];

				for (j = 0; j < font[i].NoOfDiacriticMap; j++) {
					font[i].diacriticMap[j] = new DiacriticMap();
					font[i].diacriticMap[j].lhslen = (byte) is.read();
					font[i].diacriticMap[j].LHS = new char[font[i].diacriticMap[j].lhslen];

					for (k = 0; k < font[i].diacriticMap[j].lhslen; k++) {
						font[i].diacriticMap[j].LHS[k] = (char) is.read();
						if (font[i].diacriticMap[j].LHS[k] == 255) {
							font[i].diacriticMap[j].LHS[k] = (char) ((char) (is.read() << 8) + is.read());
						}
					}

					font[i].diacriticMap[j].RHS = (char) is.read();
					if (font[i].diacriticMap[j].RHS == 255) {
						font[i].diacriticMap[j].RHS = (char) ((char) (is.read() << 8) + is.read());
					}
				}

				// PROPERTY GLYPHS

				font[i].NoOfPropertyGlyphs = is.read();

				// Each entry holds an escapable glyph, then one property byte.
				font[i].propertyGlyphs = new PropertyGlyphs[font[i].NoOfPropertyGlyphs];

				for (j = 0; j < font[i].NoOfPropertyGlyphs; j++) {
					font[i].propertyGlyphs[j] = new PropertyGlyphs();

					font[i].propertyGlyphs[j].glyph = (char) is.read();

					if (font[i].propertyGlyphs[j].glyph == 255)

					{
						font[i].propertyGlyphs[j].glyph = (char) ((char) (is.read() << 8)
								+ is.read());
					}

					font[i].propertyGlyphs[j].property = (byte) is.read();
				}

				// SUBSTITUTION GLYPH

				font[i].NoOfSubstitutionGlyphs = is.read();
				// Each entry holds an escapable glyph, a length byte and a mask byte, then length
				// pairs.
				font[i].substitutionGlyphs = new SubstitutionGlyphs[font[i].NoOfSubstitutionGlyphs];

				for (j = 0; j < font[i].NoOfSubstitutionGlyphs; j++) {
					font[i].substitutionGlyphs[j] = new SubstitutionGlyphs();

					font[i].substitutionGlyphs[j].glyph = (char) is.read();

					if (font[i].substitutionGlyphs[j].glyph == 255)

					{
						font[i].substitutionGlyphs[j].glyph = (char) ((char) (is.read() << 8)
								+ is.read());
					}

					font[i].substitutionGlyphs[j].length = (byte) is.read();

					font[i].substitutionGlyphs[j].mask = (byte) is.read();

					font[i].substitutionGlyphs[j].baseType = new byte[font[i].substitutionGlyphs[j].length];
					font[i].substitutionGlyphs[j].substituteGlyph = new char[font[i].substitutionGlyphs[j].length];

					for (k = 0; k < font[i].substitutionGlyphs[j].length; k++) {
						// The pairs are interleaved, so baseType[k] and substituteGlyph[k] come
						// from the same pair.
						font[i].substitutionGlyphs[j].baseType[k] = (byte) is.read();
						font[i].substitutionGlyphs[j].substituteGlyph[k] = (char) is.read();

						if (font[i].substitutionGlyphs[j].substituteGlyph[k] == 255)

						{
							font[i].substitutionGlyphs[j].substituteGlyph[k] = (char) ((char) (is.read() << 8)
									+ is.read());
						}
					}
				}

				// COMBINATION GLYPHS

				font[i].NoOfCombinationGlyphs = is.read();

				// Each entry holds an escapable glyph and a count byte, then count raw bytes;
				// stored values above 127 read back negative.
				font[i].combinationGlyphs = new CombinationGlyph[font[i].NoOfCombinationGlyphs];

				for (j = 0; j < font[i].NoOfCombinationGlyphs; j++) {
					font[i].combinationGlyphs[j] = new CombinationGlyph();

					font[i].combinationGlyphs[j].glyph = (char) is.read();

					if (font[i].combinationGlyphs[j].glyph == 255)

					{
						font[i].combinationGlyphs[j].glyph = (char) ((char) (is.read() << 8) + is
								.read());
					}

					font[i].combinationGlyphs[j].count = (byte) is.read();

					font[i].combinationGlyphs[j].bytes = new byte[font[i].combinationGlyphs[j].count];
					for (k = 0; k < font[i].combinationGlyphs[j].count; k++) {
						font[i].combinationGlyphs[j].bytes[k] = (byte) is.read();

					}
				}

				// KERNING GLYPHS

				font[i].NoofKernglyphs = is.read();

				// Each entry holds two escapable values, glyph then kernglyph.
				font[i].kerningGlyphs = new kerning[font[i].NoofKernglyphs];

				for (j = 0; j < font[i].NoofKernglyphs; j++) {
					font[i].kerningGlyphs[j] = new kerning();

					font[i].kerningGlyphs[j].glyph = (char) is.read();

					if (font[i].kerningGlyphs[j].glyph == 255) {
						font[i].kerningGlyphs[j].glyph = (char) ((char) (is.read() << 8) + is
								.read());
					}
					font[i].kerningGlyphs[j].kernglyph = (char) is.read();
					if (font[i].kerningGlyphs[j].kernglyph == 255)

					{
						font[i].kerningGlyphs[j].kernglyph = (char) ((char) (is.read() << 8) + is
								.read());
					}
				}
				// Each stream is closed before the next slot reassigns is. The finally block then
				// closes whichever stream is held last, which matters when an IOException stops
				// reading partway.
				is.close();
			}
			}
			
			
		 catch (IOException e) 
		 {
			e.printStackTrace();
		 }
		 finally
		 {
			if (is != null)
			{
				try
				{
					is.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		 }
	}
}
