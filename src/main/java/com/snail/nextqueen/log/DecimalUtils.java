/*
 * Strips trailing zeros from the fraction of a number string, so "12.500" becomes "12.5" and
 * "3.00" becomes "3". Strings with no point after the first character, such as "100" or ".50",
 * come back unchanged.
 */
package com.snail.nextqueen.log;

public class DecimalUtils {

    public static String trimTrailingZeros(String number) {
        if(number.indexOf(".") > 0){
            number = number.replaceAll("0+?$", "");//去掉多余的0
            number = number.replaceAll("[.]$", "");//如最后一位是.则去掉
        }

        return number;
    }
}
