package com.zenrenia.wankai.utils;

import java.util.Calendar;

/**
 * Checks a resident identity card number (GB 11643, 18 digits): the area code's province, the
 * date of birth and the check digit.
 */
public class IDCard {

    /** Weights of the first 17 digits for the check digit. */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    /** Check digit for each remainder of the weighted sum modulo 11. */
    private static final String CHECK_CODES = "10X98765432";

    /** Province codes that start an area code. */
    private static final int[] PROVINCES = {11, 12, 13, 14, 15, 21, 22, 23, 31, 32, 33, 34, 35, 36, 37,
            41, 42, 43, 44, 45, 46, 50, 51, 52, 53, 54, 61, 62, 63, 64, 65, 71, 81, 82, 91};

    /**
     * @return "" when the number is valid, otherwise the reason to show
     */
    public static String IDCardValidate(String idCard) {
        if (idCard == null || idCard.length() != 18) {
            return "身份证号码长度应为18位";
        }
        String id = idCard.toUpperCase();
        for (int i = 0; i < 17; i++) {
            if (!Character.isDigit(id.charAt(i))) {
                return "身份证号码前17位应全为数字";
            }
        }
        char last = id.charAt(17);
        if (!Character.isDigit(last) && last != 'X') {
            return "身份证号码最后一位应为数字或X";
        }

        int province = Integer.parseInt(id.substring(0, 2));
        boolean known = false;
        for (int code : PROVINCES) {
            if (code == province) {
                known = true;
                break;
            }
        }
        if (!known) {
            return "身份证地区编码错误";
        }

        int year = Integer.parseInt(id.substring(6, 10));
        int month = Integer.parseInt(id.substring(10, 12));
        int day = Integer.parseInt(id.substring(12, 14));
        boolean dateOk = year >= 1900 && month >= 1 && month <= 12 && day >= 1;
        if (dateOk) {
            Calendar birth = Calendar.getInstance();
            birth.clear();
            birth.set(year, month - 1, 1);
            dateOk = day <= birth.getActualMaximum(Calendar.DAY_OF_MONTH);
            birth.set(Calendar.DAY_OF_MONTH, day);
            // Born no later than today.
            dateOk = dateOk && !birth.after(Calendar.getInstance());
        }
        if (!dateOk) {
            return "身份证出生日期无效";
        }

        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        if (CHECK_CODES.charAt(sum % 11) != last) {
            return "身份证号码校验位错误，不是合法的身份证号码";
        }
        return "";
    }
}
