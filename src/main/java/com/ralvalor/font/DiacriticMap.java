/*
 * Record for one diacritic-map entry: lhslen LHS values and one RHS value.
 */
package com.ralvalor.font;

public class DiacriticMap
{
	public char LHS[];
	public byte lhslen;
	public char RHS;
}
