/*
 * Turns strings into scrambled tokens. encryptString Base64-encodes the UTF-8 bytes, and
 * shiftCharacter then swaps letter case and mirrors digits. replaceChar strips newlines and turns
 * the trailing '=' padding into a count digit, and the result is placed after the
 * createRandomString prefix. encodeAccessToken runs the same steps on the raw text without Base64.
 * encryptAres uses the static key field and decryptAres uses the key it is given; both use AES in
 * CBC mode with the static IV.
 */
package com.calveria.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Ares {

    static final String encryptionKey = "";
    static String IV = "AAAAAAAAAAAAAAAA";
    static String plaintext = "";

  /**
   * Returns the initial empty temp if any step throws, after printing the stack trace.
   */
  public static String encodeAccessToken(String textString) {
    String temp = "";
    try {

      String data = shiftCharacter(textString);
      String random = createRandomString();
        temp = random + replaceChar(data);

    } catch (Exception e) {
      e.printStackTrace();
    }
    return temp;
  }

  public static String encryptString(String textString) {
    String temp = "";
    String data;
    try {
      byte[] byteArr = textString.getBytes("UTF-8");
      // DEFAULT output carries line breaks, which replaceChar strips before it counts the padding.
      String encodedString = Base64.encodeToString(byteArr, Base64.DEFAULT);

        data = shiftCharacter(encodedString);

        String random = createRandomString();

        temp = random + replaceChar(data);
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    return temp;
  }

    public static String createRandomString() {
        String alphanumericCharater = "";
        return alphanumericCharater;
    }

    public static String replaceChar(String data) {
        // Base64 puts '=' only at the end, so replace changes only the padding: "QUI=" becomes
        // "QUI1", "QQ==" becomes "QQ2", and "QUJD" becomes "QUJD0".
        String temp = data.replace("\n", "");
        if (temp.endsWith("===")) {
            temp = temp.replace("===", "3");
        } else if (temp.endsWith("==")) {
            temp = temp.replace("==", "2");
        } else if (temp.endsWith("=")) {
            temp = temp.replace("=", "1");
        } else {
            temp += "0";
        }

        return temp;
    }

    /**
     * Swaps the case of letters and mirrors digits (0->9, 1->8, ..., 9->0);
     * other characters stay unchanged.
     *
     * @param key
     * @return
     */
    public static String shiftCharacter(String key) {
        StringBuilder builder = new StringBuilder(key);

        for (int i = 0; i < builder.length(); i++) {
            char c = builder.charAt(i);

            if (Character.isLowerCase(c)) {
                builder.setCharAt(i, Character.toUpperCase(c));
            } else if (Character.isUpperCase(c)) {
                builder.setCharAt(i, Character.toLowerCase(c));
            } else if (Character.isDigit(c)) {
                // Mirrors digit d to 9 - d: for '2', '9' - '2' + '0' gives '7'.
                int temp = '9' - c + '0';
                builder.setCharAt(i, (char) temp);
            }
        }
        return builder.toString();
    }

    public static String encryptAres(String data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        SecretKeySpec key = new SecretKeySpec(encryptionKey.getBytes("UTF-8"),
                "AES");
        cipher.init(Cipher.ENCRYPT_MODE, key,
                new IvParameterSpec(IV.getBytes("UTF-8")));

        // NO_WRAP leaves no line breaks, and unlike encryptString this path keeps the '=' padding
        // as it is.
        String tmpText = Base64.encodeToString(cipher.doFinal(data.getBytes("UTF-8")),
                Base64.NO_WRAP);
        String result = shiftCharacter(tmpText);// rules -> shift character

        return result;
    }

    /**
     * Method used to decrypt string by AES Algorithm
     *
     * @param string
     * @param encryptionKey
     * @return
     * @throws Exception
     */
    public static String decryptAres(byte[] string, String encryptionKey ) throws Exception {
        // With NoPadding the input length must be a multiple of the 16-byte AES block, and no
        // padding bytes are removed from the returned text.
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding", "");
        SecretKeySpec key = new SecretKeySpec(encryptionKey.getBytes("UTF-8"),
                "AES");
        cipher.init(Cipher.DECRYPT_MODE, key,
                new IvParameterSpec(IV.getBytes("UTF-8")));
        return new String(cipher.doFinal(string), "UTF-8");
    }
}
