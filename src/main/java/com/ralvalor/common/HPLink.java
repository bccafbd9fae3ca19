/*
 * Holds one detected link span: its start and end positions, its text, and a type among the email,
 * web and phone constants.
 */
package com.ralvalor.common;

public class HPLink
{
    private int start = 0;
    private int end = 0;
    private String text = null;
    private int type = -1;

    public static final int EMAIL_ADDR = 0;
    public static final int WEB_URL = 1;
    public static final int PHONE = 2;
    /**
     * Overwrites all four fields; before the first call they read 0, 0, null and -1.
     */
    public void add(int p_start, int p_end, String p_text, int p_type) {
       start = p_start;
       end = p_end;
       text = p_text;
       type = p_type;
    }
    public int getEnd()
    {
         return end;
    }
    public int getStart()
    {
           return start;
    }
    public String getText()
    {
           return text;
    }
    public int getType()
    {
        return type;
    };
}
