package cn.fenvatro.yqcx.mobile.epvuser.utils;

import java.util.regex.Pattern;

/**
 * Description: 校验工具类
 */
public class ValidatorUtils {
    /**
     * 手机号：11 digits starting with 13–19.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * 密码规则：6–16 letters and digits, with at least one of each.
     */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*\\d)(?=.*[A-Za-z])[0-9A-Za-z]{6,16}$");
    /**
     * 身份证：18 characters, 6-digit area, birth date 18xx–20xx, 3-digit sequence, check digit.
     */
    private static final Pattern ID_CARD = Pattern.compile("^\\d{6}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$");
    private static final Pattern URL = Pattern.compile("^https?://[^\\s/$.?#][^\\s]*$", Pattern.CASE_INSENSITIVE);

    private static final int[] ID_CARD_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CARD_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 18位居民身份证号：format and check digit (GB 11643). Example: "11010519491231002X" is valid.
     */
    public static boolean isIDCard(String idCard) {
        if (!ID_CARD.matcher(idCard).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * ID_CARD_WEIGHTS[i];
        }
        return Character.toUpperCase(idCard.charAt(17)) == ID_CARD_CHECK_CODES[sum % 11];
    }

    /**
     * True when the number is not 11 characters long.
     */
    public static boolean isWrongMobileLength(String mobile) {
        return mobile.length() != 11;
    }

    public static boolean isMobile(String mobile) {
        return MOBILE.matcher(mobile).matches();
    }

    /**
     * True when the password breaks the rule (6–16 letters and digits, both present); callers show
     * the password-rule toast on true.
     */
    public static boolean isPassword(String password) {
        return !PASSWORD.matcher(password).matches();
    }

    /**
     * An http or https address, e.g. "https://epv.example/a.html".
     */
    public static boolean isUrl(String url) {
        return URL.matcher(url).matches();
    }
}
