/*
 * Mutable pair of public integer x and y positions.
 */
package com.ralvalor.common;

public class CursorPos {
    public int XPos, YPos;
}
