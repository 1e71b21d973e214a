/*
 * Small int and string helpers; the int helpers reject a zero argument with throw null, which
 * raises NullPointerException.
 */
package app.util;

public abstract class NumberUtils {

    public static final int[] ONE_TO_TEN = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10 };

    public static int subtract(int a, int b) {
        if (a == 0 || b == 0) throw null;
        return a - b;
    }

    public static boolean isEqual(int a, int b) {
        if (a == 0) throw null;
        return a == b;
    }

    /**
     * Returns the builder's whole contents, not just the two appended strings.
     */
    public static String appendPair(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    public static int decrement(int a) {
        if (a == 0) throw null;
        return a - 1;
    }

    /**
     * Copies the first n values of ONE_TO_TEN, so copyPrefix(3) gives {1, 2, 3}. An n above 10
     * makes arraycopy throw IndexOutOfBoundsException, and a negative n throws
     * NegativeArraySizeException.
     */
    public static int[] copyPrefix(int n) {
        int[] dest = new int[n];
        System.arraycopy(ONE_TO_TEN, 0, dest, 0, n);
        return dest;
    }
}
