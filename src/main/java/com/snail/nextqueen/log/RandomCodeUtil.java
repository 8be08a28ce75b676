/*
 * Builds six-character codes from uppercase letters and digits, drawing each character with
 * SecureRandom.
 */
package com.snail.nextqueen.log;

import java.security.SecureRandom;
import java.util.Random;

public class RandomCodeUtil {

    private static char[] CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".toCharArray();
    
    public static String generate(){
        return randomString(CHARS, 6);
    }

    private static String randomString(char[] chars, int len) {
        Random rd = new SecureRandom();
        char[] arr = new char[len];        
        for (int i = 0; i < arr.length; i++) {
            // nextInt(36) returns 0 to 35, so each of the 36 characters is equally likely at every
            // position.
            arr[i] = chars[rd.nextInt(chars.length)];
        }
        return new String(arr);
    }
}
