/*
 * Decrypts a hex string with AES in CBC mode without padding, using one string from the
 * circleprogressbar helper as both the key bytes and the IV bytes. The constructor prepares the
 * key, the IV and the Cipher. decryptHex reinitialises the cipher on each call, turns the hex into
 * bytes, decrypts them and then cuts bytes from the end according to the number of zero bytes in
 * the output.
 */
package com.drarelia.livevideocall.randomchat.babe_FakeCall.Receiver;

import com.dinuscxj.circleprogressbar;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class JsonData {
    public Cipher cipher;
    public IvParameterSpec ivSpec;
    public SecretKeySpec keySpec;

    public JsonData() {
        this.ivSpec = new IvParameterSpec(circleprogressbar.getcircleprogressbarnumber().getBytes());
        this.keySpec = new SecretKeySpec(circleprogressbar.getcircleprogressbarnumber().getBytes(), "AES");
        try {
            // If the lookup fails the error is only printed and cipher stays null, so decryptHex
            // later fails with a wrapped exception.
            this.cipher = Cipher.getInstance("AES/CBC/NoPadding");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }
    }

    public byte[] decryptHex(String value) throws Exception {
        if (value.length() == 0) {
            throw new Exception("Empty string");
        }
        try {
            // Mode 2 is Cipher.DECRYPT_MODE. init rejects a key that is not 16, 24 or 32 bytes and
            // an IV that is not 16 bytes.
            this.cipher.init(2, this.keySpec, this.ivSpec);
            Cipher activeCipher = this.cipher;
            byte[] input;
            // A one-character string leaves input null, and doFinal then throws; with an odd
            // length the last character is ignored, so "0A1" gives the single byte 0x0A.
            if (value.length() < 2) {
                input = null;
            } else {
                int count = value.length() / 2;
                byte[] bytes = new byte[count];
                for (int i = 0; i < count; i++) {
                    bytes[i] = (byte) Integer.parseInt(value.substring(i * 2, (i * 2) + 2), 16);
                }
                input = bytes;
            }
            // Without padding, the byte count must be a multiple of 16 or doFinal throws.
            byte[] decrypted = activeCipher.doFinal(input);
            if (decrypted.length > 0) {
                int zeroCount = 0;
                // Counts every zero byte wherever it sits, then cuts that many bytes off the end:
                // a 16-byte result holding three zeros keeps its first 13 bytes.
                for (int length = decrypted.length - 1; length >= 0; length--) {
                    if (decrypted[length] == 0) {
                        zeroCount++;
                    }
                }
                if (zeroCount > 0) {
                    byte[] trimmed = new byte[(decrypted.length - zeroCount)];
                    System.arraycopy(decrypted, 0, trimmed, 0, decrypted.length - zeroCount);
                    decrypted = trimmed;
                }
            }
            return decrypted;
        } catch (Exception e) {
            // Every failure surfaces as a plain Exception whose message begins with "[decrypt]".
            throw new Exception("[decrypt] " + e.getMessage());
        }
    }


}
