/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, carrying the ciphertext
 * as uppercase hex. The key comes from EnvConfig.getSeed and the IV from the caller's seed
 * argument. Each is padded with '0' or cut to 16 characters before it becomes bytes. Failures
 * inside are printed and turned into null results rather than thrown.
 */
package com.lorrora.android.encrypt;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    /**
     * The seed argument becomes the IV, not the key. If encryption fails, encryptBytes returns
     * null and toHex then throws NullPointerException to the caller.
     */
    public static String encrypt(String source, String seed) {

        byte[] data = null;
        try {
            data = source.getBytes("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return toHex(encryptBytes(data, EnvConfig.getSeed(), seed));
    }

    /**
     * Each byte is masked to 0..255 and written as two digits. Byte 10 gives "a", padded to "0a",
     * and byte -1 gives "ff", so {10, -1} becomes "0AFF" after uppercasing.
     */
    private static String toHex(byte[] bytes) {
        StringBuffer s = new StringBuffer(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            String h = Integer.toHexString(bytes[i] & 0xff);
            if (h.length() == 1) {
                s.append("0");
            }
            s.append(h);
        }
        return s.toString().toUpperCase();
    }

    /**
     * A null seed counts as empty. Seed "abc" becomes "abc0000000000000", and a 20-character seed
     * keeps its first 16; for ASCII text that is 16 bytes, an AES-128 key.
     */
    private static SecretKeySpec createKeySpec(String seed) {
        byte[] data = null;
        String seedData = seed == null ? "" : seed;
        StringBuffer sb = new StringBuffer(16);
        sb.append(seedData);
        while (sb.length() < 16) {
            sb.append("0");
        }
        if (sb.length() > 16) {
            sb.setLength(16);
        }

        try {
            data = sb.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return new SecretKeySpec(data, "AES");
    }

    /**
     * Uses the same EnvConfig key as encryption and returns null on any failure, such as a wrong
     * key or IV, bad padding or null input.
     */
    private static byte[] decryptBytes(byte[] source, String ivSeed) {

        byte[] destination = null;

        try {
            SecretKeySpec keyspec = createKeySpec(EnvConfig.getSeed());
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

            IvParameterSpec ivspec = createIv(ivSeed);
            cipher.init(Cipher.DECRYPT_MODE, keyspec, ivspec);

            destination = cipher.doFinal(source);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return destination;
    }

    private static byte[] encryptBytes(byte[] bytes, String keySeed, String ivSeed) {
        byte[] destination = null;
        try {
            SecretKeySpec skeySpec = createKeySpec(keySeed);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec iv = createIv(ivSeed);
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);

            destination = cipher.doFinal(bytes);

        }

        catch (Exception e) {
            e.printStackTrace();
        }
        return destination;

    }

    /**
     * Invalid hex leaves bytes null, so decryptBytes fails and null is returned; callers get null
     * rather than an exception.
     */
    public static String decrypt(String encrypted, String seed) {

        byte[] bytes = null;

        try {
            bytes = hexToBytes(encrypted);
        } catch (Exception e) {
            e.printStackTrace();
        }

        byte[] data = decryptBytes(bytes, seed);

        String str = null;

        if (data != null) {
            try {
                str = new String(data, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return str;

    }

    /**
     * Built the same way as the key, so 16 ASCII characters match the AES block size that CBC
     * needs for its IV.
     */
    private static IvParameterSpec createIv(String seed) {
        byte[] data = null;
        String seedData = seed == null ? "" : seed;
        StringBuffer sb = new StringBuffer(16);
        sb.append(seedData);
        while (sb.length() < 16) {
            sb.append("0");
        }
        if (sb.length() > 16) {
            sb.setLength(16);
        }

        try {
            data = sb.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return new IvParameterSpec(data);
    }

    /**
     * Reads two characters per byte. Input shorter than two characters gives an empty array, an
     * odd trailing character is dropped, and a non-hex pair throws NumberFormatException; "0AFF"
     * gives {10, -1}.
     */
    private static byte[] hexToBytes(String data) {
        byte[] bytes;
        if (data == null || data.length() < 2) {
            bytes = new byte[0];
        } else {
            String s = data.toLowerCase();

            int len = s.length() / 2;
            bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                String half = s.substring(i * 2, i * 2 + 2);
                bytes[i] = (byte) (Integer.parseInt(half, 16) & 0xFF);
            }
        }
        return bytes;
    }

}
