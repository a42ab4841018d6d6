/*
 * Performs the same decryption as JsonData and is used by babe_ads_service to recover its server
 * address. It uses AES in CBC mode without padding, with both the key and the IV taken from one
 * string of the circleprogressbar helper. The key and IV are built as field initialisers, which
 * run before the constructor requests the Cipher.
 */
package com.drarelia.livevideocall.randomchat.babe_NewAdsCode;

import com.dinuscxj.circleprogressbar;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class babe_pojo {
    public Cipher cipher;
    /**
     * Field initialisers run before the constructor body, so if the helper call throws, no
     * babe_pojo is created, and neither is the service that holds one.
     */
    public IvParameterSpec ivSpec =new IvParameterSpec(circleprogressbar.getcircleprogressbarnumber().getBytes());
    public SecretKeySpec keySpec = new SecretKeySpec(circleprogressbar.getcircleprogressbarnumber().getBytes(), "AES");

    public babe_pojo() {
        try {
            // On failure cipher stays null, and every later decryptHex call ends in the wrapped
            // exception below.
            cipher = Cipher.getInstance("AES/CBC/NoPadding");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }
    }

    public byte[] decryptHex ( String _inputText) throws Exception {
        if(_inputText.length()==0){
            throw new Exception("Empty string");
        }
        try {
            // Reinitialising on each call restarts CBC from the stored IV, so repeated calls on
            // one instance give the same output for the same input.
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
            // hex string to bytes, two characters per byte
            byte[] input;
            // A single character leaves input null and doFinal throws; an odd trailing character
            // is dropped by the integer division.
            if (_inputText.length() < 2) {
                input = null;
            } else {
                int count = _inputText.length() / 2;
                input = new byte[count];
                for (int i = 0; i < count; i++) {
                    input[i] = (byte) Integer.parseInt(_inputText.substring(i * 2, i * 2 + 2), 16);
                }
            }
            // Without padding, the byte count must be a multiple of 16 or doFinal throws.
            byte[] decrypted = cipher.doFinal(input);
            if(decrypted.length > 0) {
                int trim = 0;
                // Counts zero bytes anywhere in the output and cuts that many from the end: a
                // 32-byte result holding five zeros returns its first 27 bytes.
                for (int i = decrypted.length - 1; i >= 0; i--)
                {
                    if(decrypted[i] == 0) trim++;
                }
                if(trim > 0) {
                    byte[] array2 = new byte[decrypted.length - trim];
                    System.arraycopy(decrypted, 0, array2, 0, decrypted.length - trim);
                    return array2;
                }
            }
            return  decrypted;
        } catch (Exception e) {
            // Any failure is rethrown as a plain Exception prefixed "[decrypt]", which
            // babe_ads_service catches before using its fallback address.
            throw new Exception("[decrypt] " + e.getMessage());
        }
    }
}
