/*
 * Maps text codes to emoticon images read from the raw drawable resource emoticonsmap, where each
 * line holds '%'-separated codes, a space and a drawable name. loadData reads that map into
 * resourceNames and emoticonTexts, using the same index for each line, and sizes the static bitmap
 * cache; getBitmap later decodes an entry's drawable on demand and caches it, and getEmoIndexes
 * finds every code in a string and reports non-overlapping matches. loadData must run first, since
 * getBitmap needs context and the cache.
 */
package com.ralvalor.emoticons;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class EmoticonsManager
{
    /**
     * Static and indexed like resourceNames; shared by all instances and sized only on the first
     * load.
     */
    private static Bitmap bitmapCache[];
    /**
     * Static, so loadData fills only the instance that calls it first; later instances keep the
     * empty arrays set by the constructor.
     */
    private static boolean loaded = false;
    private String resourceNames[];
    private String emoticonTexts[][];
    private Context context;
    private DisplayMetrics metrics;
    private String packageName;

    public EmoticonsManager()
    {
        resourceNames = new String[0];
        emoticonTexts = new String[0][];
    }

    // The codes before the first space are separated by '%'
    private static String[] splitEmoticons(String s)
    {
        // Example: ":)%:-) smile" has its space at 6; the first code ends at the '%' at 2, giving
        // ":)", and the next starts at 3 and runs to the space, giving ":-)". With no space, i is
        // -1 and no codes come back.
        int i = s.indexOf(" ");
        ArrayList list = new ArrayList();
        int l;
        for(int k = 0; k < i; k += l + 1)
        {
            for(l = 1; k + l < i && s.charAt(k + l) != '%';)
            {
                l++;
                if(k + l >= i)
                {
                    break;
                }
            }

            String code = new String(s.substring(k, k + l));
            list.add(code);
        }

        String result[] = new String[list.size()];
        for(int n = 0; n < result.length; n++)
        {
            result[n] = (String)list.get(n);
        }

        return result;
    }

    /**
     * Returns a copy with 10 more rows, so 10 rows become 20, with the existing rows kept in place
     * and the new rows all zero.
     */
    private static int[][] expandIndexes(int indexes[][])
    {
        int i = indexes.length;
        int copy[][] = new int[i][4];
        for(int j = 0; j < i; j++)
        {
            copy[j][0] = indexes[j][0];
            copy[j][1] = indexes[j][1];
            copy[j][2] = indexes[j][2];
            copy[j][3] = indexes[j][3];
        }

        indexes = new int[i + 10][4];
        for(int k = 0; k < i; k++)
        {
            indexes[k][0] = copy[k][0];
            indexes[k][1] = copy[k][1];
            indexes[k][2] = copy[k][2];
            indexes[k][3] = copy[k][3];
        }

        return indexes;
    }

    /**
     * The second argument is not read. Out-of-range indexes and drawables missing from the package
     * give null.
     */
    public Bitmap getBitmap(int i, int j)
    {
        Bitmap bitmap = null;
        if(i < 0 || i >= emoticonTexts.length)
        {
            return null;
        }

        // bitmapCache must already exist, which only loadData ensures.
        bitmap = bitmapCache[i];
        if(bitmap != null)
        {
            return bitmap;
        }

        Resources resources = context.getResources();
        int identifier = resources.getIdentifier(resourceNames[i], "drawable", packageName);
        if(identifier == 0)
        {
            return null;
        }

        InputStream stream = resources.openRawResource(identifier);
        bitmap = null;
        if(stream != null)
        {
            Rect rect = new Rect();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDither = true;
            // A failed decode stores null, so a later call decodes again.
            bitmap = BitmapFactoryInstrumentation.decodeStream(stream, rect, options);
            try
            {
                stream.close();
            }
            catch(IOException e)
            {
                e.printStackTrace();
            }
            bitmapCache[i] = bitmap;
        }

        return bitmap;
    }

    public int getEmoHeight(int i)
    {
        // The height comes from entry 0's bitmap whatever the argument; i is returned unchanged
        // only when that bitmap cannot be loaded.
        Bitmap bitmap = getBitmap(0, i);
        if(bitmap != null)
        {
            return bitmap.getHeight();
        } else
        {
            return i;
        }
    }

    // Each row holds: start index, emoticon, code, length of the match
    public int[][] getEmoIndexes(String s, boolean skipBraced)
    {
        // Starts with 10 rows and grows by 10 through expandIndexes; rows follow search order
        // (emoticon, then code, then position), not position in s.
        int indexes[][] = new int[10][4];
        int count = 0;
        for(int i = 0; i < emoticonTexts.length; i++)
        {
            for(int j = 0; j < emoticonTexts[i].length; j++)
            {
                int l;
                // Each code is searched repeatedly from k; k moves past each match or skipped
                // spot, so every occurrence is visited once.
                for(int k = 0; (l = s.indexOf(emoticonTexts[i][j], k)) != -1;)
                {
                    boolean closed = false;
                    boolean braced = false;
                    int braceStart = s.indexOf("{" + emoticonTexts[i][j] + "}", k);
                    // The code counts as braced only when a '{' sits immediately before it, at l −
                    // 1.
                    if(braceStart == -1 || braceStart != l - 1)
                    {
                        braceStart = s.indexOf("{" + emoticonTexts[i][j], k);
                    }
                    // For a braced match, l moves back onto the '{': in "a{:)}b" the code is at 2,
                    // the match starts at 1 and has length 4 with the closing brace, or 3 without
                    // it.
                    if(braceStart != -1 && braceStart == l - 1)
                    {
                        l = s.indexOf("{" + emoticonTexts[i][j] + "}", k);
                        if(l != -1)
                        {
                            closed = true;
                        } else
                        {
                            l = s.indexOf("{" + emoticonTexts[i][j], k);
                        }
                        // With skipBraced, the brace form is left out of the results and the
                        // search resumes just past its end.
                        if(skipBraced)
                        {
                            if(closed)
                            {
                                k = l + emoticonTexts[i][j].length() + 2;
                            } else
                            {
                                k = l + emoticonTexts[i][j].length() + 1;
                            }
                            continue;
                        }
                        braced = true;
                    }
                    boolean overlaps = false;
                    int m = 0;
                    // A match whose start falls inside an earlier recorded match is dropped, so
                    // entries scanned earlier win: with ":-)" listed before "-)", "hi :-)" records
                    // [3, 0, 0, 3] and the "-)" at 4 is skipped.
                    while(m < count)
                    {
                        if(l >= indexes[m][0] && l < indexes[m][0] + indexes[m][3])
                        {
                            k = emoticonTexts[i][j].length() + l;
                            if(closed)
                            {
                                k += 2;
                            } else
                            if(braced)
                            {
                                k++;
                            }
                            overlaps = true;
                            break;
                        }
                        m++;
                    }
                    if(!overlaps)
                    {
                        // The buffer is full once count reaches its length, so the eleventh match
                        // grows 10 rows to 20.
                        if(count >= indexes.length)
                        {
                            indexes = expandIndexes(indexes);
                        }
                        indexes[count][0] = l;
                        indexes[count][1] = i;
                        indexes[count][2] = j;
                        if(closed)
                        {
                            indexes[count][3] = emoticonTexts[i][j].length() + 2;
                        } else
                        if(braced)
                        {
                            indexes[count][3] = emoticonTexts[i][j].length() + 1;
                        } else
                        {
                            indexes[count][3] = emoticonTexts[i][j].length();
                        }
                        // The next search starts right after the recorded match, braces included.
                        k = l + indexes[count][3];
                        count++;
                    }
                }

            }

        }

        // Trims the buffer to exactly count rows; no matches gives an empty array.
        int result[][] = new int[count][4];
        for(int n = 0; n < count; n++)
        {
            result[n][0] = indexes[n][0];
            result[n][1] = indexes[n][1];
            result[n][2] = indexes[n][2];
            result[n][3] = indexes[n][3];
        }

        return result;
    }

    public boolean isEmoPresent(String s)
    {
        return false;
    }

    public void loadData(WindowManager windowmanager, Context context)
    {
        // The static flag makes this run once per process, whatever the arguments.
        if(loaded)
        {
            return;
        }

        this.context = context;
        packageName = context.getPackageName();
        metrics = new DisplayMetrics();
        windowmanager.getDefaultDisplay().getMetrics(metrics);
        Resources resources = context.getResources();
        int j = resources.getIdentifier("emoticonsmap", "drawable", packageName);
        InputStream stream;
        // Without an emoticonsmap resource nothing is read, yet loaded is still set, so the arrays
        // stay empty and the bitmap cache stays unset.
        if(j != 0)
        {
            stream = resources.openRawResource(j);
        } else
        {
            stream = null;
        }
        if(stream != null)
        {
            ArrayList arraylist = new ArrayList();
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
            // An IOException mid-read keeps the lines gathered so far; the reader, and with it the
            // stream, is closed either way.
            try
            {
                while(true)
                {
                    String line = reader.readLine();
                    if(line == null)
                    {
                        break;
                    }
                    arraylist.add(line);
                }
            }
            catch(IOException e)
            {
                e.printStackTrace();
            }
            finally
            {
                try
                {
                    reader.close();
                }
                catch(IOException ignored)
                {
                }
            }
            int size = arraylist.size();
            resourceNames = new String[size];
            emoticonTexts = new String[size][];
            for(int i = 0; i < size; i++)
            {
                String line = (String)arraylist.get(i);
                int k = line.indexOf(" ");
                // The drawable name is everything after the first space; a line with no space uses
                // the whole line as the name and yields no codes.
                resourceNames[i] = new String(line.substring(k + 1));
                String codes[] = splitEmoticons(line);
                emoticonTexts[i] = new String[codes.length];
                for(k = 0; k < codes.length; k++)
                {
                    emoticonTexts[i][k] = codes[k];
                }

            }

            // Created only when absent, with one slot per map line.
            if(bitmapCache == null)
            {
                bitmapCache = new Bitmap[size];
            }
        }
        loaded = true;
    }
}
