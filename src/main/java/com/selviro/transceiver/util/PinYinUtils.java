package com.selviro.transceiver.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Sort key for the letter index: Chinese characters become their pinyin, the rest is uppercased.
 */
public class PinYinUtils {

    /**
     * Never empty; the first character is "A".."Z" or, for other names, what the name starts with.
     */
    public static String getPinyin(String name) {
        // "#" keeps the result non-empty, so letter grouping always has a first character.
        if (name == null || name.isEmpty()) return "#";
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder sb = new StringBuilder();
        for (char c : name.toCharArray()) {
            try {
                // Null for characters that are not Chinese; a character with several readings gets
                // its first one.
                String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
                // E.g. "王x" becomes "WANGX".
                sb.append(pinyin != null && pinyin.length > 0 ? pinyin[0] : String.valueOf(Character.toUpperCase(c)));
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                sb.append(Character.toUpperCase(c));
            }
        }
        return sb.toString();
    }
}
