/*
 * Checks user input strings against fixed rules. Every validator returns false for null, empty or
 * whitespace-only input before doing anything else. The regex validators compile their pattern on
 * each call and use matches(), so the whole string must fit the pattern. The uppercase check scans
 * characters directly instead of using a regex.
 */
package com.norrazo.citydiscount.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidationUtil {
    //大写字母
    private static final String PATTERN_UPCASE = "[A-Z]+";
    //4到20位任意字符
    private static final String PATTERN_USERNAME = "^.{4,20}$";
    //密码，任意数字和字母，包括下划线
    private static final String PATTERN_PASSWORD = "^\\w{5,20}$";

    //1-20位数字
    private static final String PATTERN_ZIPCODE = "^\\d{1,20}$";


    //手机号
    private static final String PATTERN_MOBILE_PHONE = "^(((13[0-9]{1})|159|153|04)+\\d{8})$";
    //邮箱
    private static final String PATTERN_EMAIL = "^([a-z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-z0-9\\-]+\\.)+))([a-z]{2,4}|[0-9]{1,3})(\\]?)$";
    //身份证
    private static final String PATTERN_IDENTITY = "\\d{14,17}[xX]?";

    /**
     * 判断所有字符串中是否含有大写字母
     */
    public static boolean validateUpcase(String str) {
        // Stops at the first uppercase character; Character.isUpperCase also counts non-ASCII
        // capitals such as "É".
        boolean isUpcase = false;
        if (str == null || str.trim().length() == 0)
            return isUpcase;


        for (int i = 0; i < str.length(); i++) {
            char data = str.charAt(i);
            if (Character.isUpperCase(data)) {
                isUpcase = true;
                break;
            }
        }
        return isUpcase;
    }

    /**
     * 手机号有效性验证
     */
    public static boolean validateMobilePhone(String mobilePhone) {
        if (mobilePhone == null || mobilePhone.trim().length() == 0)
            return false;

        // Example: "13812345678" passes as "138" followed by eight digits; a string with a leading
        // "+" or spaces fails.
        Pattern pattern = Pattern.compile(PATTERN_MOBILE_PHONE);
        Matcher matcher = pattern.matcher(mobilePhone);
        return matcher.matches();
    }

    /**
     * 常规邮箱有效性验证
     */
    public static boolean validateEmail(String email) {
        if (email == null || email.trim().length() == 0)
            return false;

        Pattern pattern = Pattern.compile(PATTERN_EMAIL);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * 常规身份证有效性验证
     */
    public static boolean validateIdentity(String identity) {
        if (identity == null || identity.trim().length() == 0)
            return false;

        // Accepts 14 to 17 digits with an optional trailing x or X, e.g. "12345678901234x".
        Pattern pattern = Pattern.compile(PATTERN_IDENTITY);
        Matcher matcher = pattern.matcher(identity);
        return matcher.matches();
    }

    /**
     * 常规用户名有效性验证，4到20位任意字符
     */
    public static boolean validateUsername(String username) {
        // The trim check rejects four spaces even though the pattern alone would accept them.
        if (username == null || username.trim().length() == 0)
            return false;

        Pattern pattern = Pattern.compile(PATTERN_USERNAME);
        Matcher matcher = pattern.matcher(username);
        return matcher.matches();
    }

    /**
     * 常规密码有效性验证 ：数字字母和下划线
     */
    public static boolean validatePassword(String password) {
        if (password == null || password.trim().length() == 0)
            return false;

        // In Java, \w matches only ASCII letters, digits and underscore, so "abc_1" passes and
        // "abc-1" fails.
        Pattern pattern = Pattern.compile(PATTERN_PASSWORD);
        Matcher matcher = pattern.matcher(password);
        return matcher.matches();
    }

    public static boolean validateZipcode(String zipcode) {
        if (zipcode == null || zipcode.trim().length() == 0)
            return false;

        Pattern pattern = Pattern.compile(PATTERN_ZIPCODE);
        Matcher matcher = pattern.matcher(zipcode);
        return matcher.matches();
    }
}
