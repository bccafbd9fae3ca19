/*
 * Builds the shared static LoadFont; loadFont stays null until loadfont runs.
 */
package com.ralvalor.font;

public class FontLoader
{
	public static LoadFont loadFont;
	
	public static void loadfont()
	{
		loadFont = new LoadFont();
		loadFont.LoadFile();
	}
}
