/*
 * Formats a collection as a parenthesised, comma-separated list with each element in double
 * quotes, using each element's string form.
 */
package com.lorvinor.batcher.helper;

import java.util.Collection;
import java.util.Iterator;

public final class FormattingUtils {
    /**
     * Example: [a, b] gives ("a","b"), and an empty collection gives (). A null element is written
     * as "null" inside quotes.
     */
    public static <E> String toString(final Collection<E> collection) {
        final Iterator<E> it = collection.iterator();
        if (!it.hasNext()) {
            return "()";
        }

        final StringBuilder sb = new StringBuilder("(");
        for (; ; ) {
            final E e = it.next();
            sb.append("\"").append(e).append("\"");

            if (it.hasNext()) {
                sb.append(",");
            } else {
                return sb.append(")").toString();
            }
        }
    }
}
