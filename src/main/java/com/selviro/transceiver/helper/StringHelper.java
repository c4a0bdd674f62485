package com.selviro.transceiver.helper;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Pattern;

public class StringHelper {

    /**
     * Matches exactly 11 digits starting with 1 and nothing else, so spaces, dashes or a leading
     * plus sign fail.
     */
    private final static Pattern phone = Pattern.compile("^1[0-9]{10}$");

    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }

    public static boolean hasEmpty(String... str) {
        if (str == null) return true;
        for (String itemStr : str) {
            if (isEmpty(itemStr)) return true;
        }
        return false;
    }

    /**
     * 返回string 防止空指针
     *
     * @param str origin String
     * @return rel String
     */
    public static String requireNonNull(String str) {
        return isEmpty(str) ? "" : str;
    }

    /**
     * 尾部加省略号
     *
     * @param str     strVal
     * @param showLen str len
     * @return new str
     */
    public static String setEllipsizeEnd(String str, int showLen) {
        // Strings of at most showLen come back unchanged; with showLen 10 a 12-char string keeps
        // 7 chars plus "...", 10 in total, and showLen below 3 makes substring throw.
        if (str.length() > showLen) { //如果比较长,则尾部加省略号
            str = str.substring(0, showLen - 3);
            str += "...";
        }
        return str;
    }

    /**
     * 格式{"val1","val2",val3} ==> val1;val2;val3
     */
    public static String addSplit(String[] str, String split) {
        StringBuilder builder = new StringBuilder();
        for (String s : str)
            builder.append(s).append(split);
        // Removes only the trailing separator added by the loop; an empty array gives "".
        return cleanEnd(builder.toString(), split);
    }

    public static String cleanEnd(String str, String lastSplit) {
        if (!str.endsWith(lastSplit)) return str;
        // Cuts at the last occurrence, which is the one endsWith just matched, e.g. "a;b;" with
        // ";" gives "a;b".
        return str.substring(0, str.lastIndexOf(lastSplit));
    }

    /**
     * 设置SpannableString Span
     *
     * @param str    str
     * @param start  start
     * @param end    end
     * @param object span
     */
    public static SpannableString setSpan(String str, int start, int end, Object object) {
        SpannableString spannableString = new SpannableString(str);
        // Inclusive start means text inserted at start later takes the span; text inserted at end
        // does not.
        spannableString.setSpan(object, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 更改SpannableString中的字体颜色
     */
    public static SpannableString setSpanColor(String str, int start, int end, int color) {
        return setSpan(str, start, end, new ForegroundColorSpan(color));
    }

    /**
     * 更改SpannableString中的字体大小
     *
     * @param size size dp
     */
    public static SpannableString setSpanSize(String str, int start, int end, int size) {
        // The true flag makes size a dp value, scaled by screen density.
        return setSpan(str, start, end, new AbsoluteSizeSpan(size, true));
    }

    /**
     * 账号隐藏为 233****1245;
     */
    public static String hideStr(String account, int begin, int end) {
        return hideStr(account, begin, end, '*');
    }

    /**
     * Characters in [begin, end) are replaced one for one, so length is kept: "13812345678" with
     * 3,7 gives "138****5678". Throws if the range lies outside the string.
     */
    public static String hideStr(String account, int begin, int end, char ch) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(account.substring(0, begin));
        for (int i = 0; i < end - begin; i++) {
            stringBuilder.append(ch);
        }
        stringBuilder.append(account.substring(end));
        return stringBuilder.toString();
    }

    public static String hidePhone(String phone) {
        // Anything that is not exactly 11 characters, including null, is returned as is.
        if (isEmpty(phone) || phone.length() != 11) return phone;
        return hideStr(phone, 3, 7);
    }

    /**
     * 判断是否是手机号
     *
     * @return true 为手机号
     */
    public static boolean isPhone(CharSequence phoneNum) {
        // phoneNum itself must not be null; toString is called on it first.
        if (isEmpty(phoneNum.toString())) return false;
        return phone.matcher(phoneNum).matches();
    }
}
