/*
 * Turns bytes, digit strings and text into base-900 codeword values appended to a StringBuilder as
 * chars. encodeBytes packs six-byte groups into five codewords, and encodeNumeric converts runs of
 * up to 44 digits into base 900. encodeText maps characters to sub-values under a current submode,
 * then pairs them into codewords. The static tables map a character to its position in
 * upperTextMode or lowerTextMode, or to -1 when absent. encodeText returns its final submode so a
 * caller can carry it into the next call.
 */
package app.encoding;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public abstract class CompactionEncoder {
    public static final byte[] lowerIndexTable;
    public static final byte[] upperIndexTable;
    public static final byte[] upperTextMode = new byte[0];
    public static final byte[] lowerTextMode = new byte[0];
    public static final Charset LATIN_1 = StandardCharsets.ISO_8859_1;

    static {
        byte[] bArr = new byte[128];
        upperIndexTable = bArr;
        lowerIndexTable = new byte[128];
        // Every table entry starts at -1, and only positive bytes in the mode arrays get an index,
        // so a mode-array entry of zero or below is never reachable by lookup.
        Arrays.fill(bArr, (byte) -1);
        int i = 0;
        for (int i2 = 0; i2 < upperTextMode.length; i2++) {
            byte b = upperTextMode[i2];
            if (b > 0) {
                upperIndexTable[b] = (byte) i2;
            }
        }
        Arrays.fill(lowerIndexTable, (byte) -1);
        while (true) {
            byte[] bArr2 = lowerTextMode;
            if (i < bArr2.length) {
                byte b2 = bArr2[i];
                if (b2 > 0) {
                    lowerIndexTable[b2] = (byte) i;
                }
                i++;
            } else {
                break;
            }
        }
    }

    /**
     * i is the number of bytes read from index 0 of bArr, and i2 only affects the choice of the
     * leading marker. Example: 8 bytes get 901, one packed group of six, then two single
     * codewords; 12 bytes get 924 and two groups; one byte with i2 of 0 gets 913.
     */
    public static void encodeBytes(byte[] bArr, int i, int i2, StringBuilder sb) {
        char c = 924;
        if (i == 1 && i2 == 0) {
            c = 913;
        } else if (i % 6 != 0) {
            c = 901;
        }
        sb.append(c);
        int i3 = 0;
        if (i >= 6) {
            char[] cArr = new char[5];
            i3 = 0;
            // Six bytes are packed into five base-900 codewords.
            while (i - i3 >= 6) {
                // Six bytes are 48 bits and fit in a long, and 900 to the fifth power exceeds 2 to
                // the 48th, so five digits always suffice.
                long j = 0;
                for (int i4 = 0; i4 < 6; i4++) {
                    j = (j << 8) + (bArr[i3 + i4] & 255);
                }
                for (int i5 = 0; i5 < 5; i5++) {
                    cArr[i5] = (char) (j % 900);
                    j /= 900;
                }
                // Digits were produced least significant first, so they are appended in reverse.
                for (int i6 = 4; i6 >= 0; i6--) {
                    sb.append(cArr[i6]);
                }
                i3 += 6;
            }
        }
        // Fewer than six leftover bytes go out one per codeword, with values 0 to 255.
        while (i3 < i) {
            sb.append((char) (bArr[i3] & 255));
            i3++;
        }
    }

    public static void encodeNumeric(int i, int i2, String str, StringBuilder sb) {
        StringBuilder sb2 = new StringBuilder((i2 / 3) + 1);
        BigInteger valueOf = BigInteger.valueOf(900L);
        BigInteger valueOf2 = BigInteger.valueOf(0L);
        int i3 = 0;
        while (i3 < i2) {
            sb2.setLength(0);
            int min = Math.min(44, i2 - i3);
            // The prefixed 1 keeps leading zeros. For example, "007" becomes 1007, which is 1 *
            // 900 + 107, and is emitted as 1 then 107.
            BigInteger bigInteger = new BigInteger("1" + str.substring(i + i3, i + i3 + min));
            do {
                sb2.append((char) bigInteger.mod(valueOf).intValue());
                bigInteger = bigInteger.divide(valueOf);
            } while (!bigInteger.equals(valueOf2));
            // Digits were collected least significant first, so they are written in reverse.
            for (int length = sb2.length() - 1; length >= 0; length--) {
                sb.append(sb2.charAt(length));
            }
            i3 += min;
        }
    }

    /**
     * Encodes i2 characters starting at i; i3 is the starting submode, and the return value is the
     * submode in force at the end. Looked-up characters index the 128-entry tables, so they must
     * be below 128. Example from submode 0 with "Ab": A gives 0; b emits 27, switches to submode 1
     * and then gives 1; the sub-values 0, 27, 1 become codewords 27 and 59.
     */
    public static int encodeText(CharSequence charSequence, int i, int i2, StringBuilder sb, int i3) {
        StringBuilder sb2 = new StringBuilder(i2);
        int i4 = 0;
        while (true) {
            int index = i + i4;
            char charAt = charSequence.charAt(index);
            byte[] bArr = lowerIndexTable;
            byte[] bArr2 = upperIndexTable;
            // A mode switch re-processes the same character in the new mode.
            if (i3 != 0) {
                if (i3 != 1) {
                    if (i3 != 2) {
                        // Submode 3 accepts only characters with a lowerIndexTable entry; any
                        // other character emits 29, drops to submode 0 and is retried.
                        byte b = bArr[charAt];
                        if (b == -1) {
                            sb2.append((char) 29);
                            i3 = 0;
                            continue;
                        }
                        sb2.append((char) b);
                    } else {
                        byte b2 = bArr2[charAt];
                        if (b2 != -1) {
                            sb2.append((char) b2);
                        } else {
                            // In submode 2, an untabled letter or space latches to submode 0 or 1.
                            // Otherwise a lookahead latches to submode 3 with 25 when the next
                            // character has a lowerIndexTable entry, and shifts a single character
                            // with 29 when it does not.
                            if (isUpperOrSpace(charAt)) {
                                sb2.append((char) 28);
                                i3 = 0;
                                continue;
                            }
                            if (isLowerOrSpace(charAt)) {
                                sb2.append((char) 27);
                                i3 = 1;
                                continue;
                            }
                            index++;
                            if (index < i2 && bArr[charSequence.charAt(index)] != -1) {
                                sb2.append((char) 25);
                                i3 = 3;
                                continue;
                            }
                            sb2.append((char) 29);
                            sb2.append((char) bArr[charAt]);
                        }
                    }
                } else if (isLowerOrSpace(charAt)) {
                    if (charAt == ' ') {
                        sb2.append((char) 26);
                    } else {
                        sb2.append((char) (charAt - 'a'));
                    }
                } else if (isUpperOrSpace(charAt)) {
                    // In submode 1, an uppercase letter is shifted in with 27 for that one
                    // character only, and the submode stays 1.
                    sb2.append((char) 27);
                    sb2.append((char) (charAt - 'A'));
                } else {
                    if (bArr2[charAt] != -1) {
                        sb2.append((char) 28);
                        i3 = 2;
                        continue;
                    }
                    sb2.append((char) 29);
                    sb2.append((char) bArr[charAt]);
                }
            } else if (isUpperOrSpace(charAt)) {
                // Space counts as both upper and lower, so it is 26 in submodes 0 and 1 and never
                // causes a switch.
                if (charAt == ' ') {
                    sb2.append((char) 26);
                } else {
                    sb2.append((char) (charAt - 'A'));
                }
            } else {
                if (isLowerOrSpace(charAt)) {
                    sb2.append((char) 27);
                    i3 = 1;
                    continue;
                }
                if (bArr2[charAt] != -1) {
                    sb2.append((char) 28);
                    i3 = 2;
                    continue;
                }
                sb2.append((char) 29);
                sb2.append((char) bArr[charAt]);
            }
            i4++;
            if (i4 >= i2) {
                // Pairs of sub-values are combined into one codeword; an odd tail is padded with 29.
                int length = sb2.length();
                char c = 0;
                for (int i5 = 0; i5 < length; i5++) {
                    if (i5 % 2 != 0) {
                        c = (char) ((c * 30) + sb2.charAt(i5));
                        sb.append(c);
                    } else {
                        c = sb2.charAt(i5);
                    }
                }
                if (length % 2 != 0) {
                    // For example, a lone A in submode 0 gives 0 * 30 + 29 = 29.
                    sb.append((char) ((c * 30) + 29));
                }
                return i3;
            }
        }
    }

    public static boolean isLowerOrSpace(char c) {
        return c == ' ' || (c >= 'a' && c <= 'z');
    }

    public static boolean isUpperOrSpace(char c) {
        return c == ' ' || (c >= 'A' && c <= 'Z');
    }
}
