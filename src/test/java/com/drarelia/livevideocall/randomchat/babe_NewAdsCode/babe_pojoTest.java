/*
 * Checks decryptHex on a freshly built babe_pojo. An empty argument must throw with the exact
 * message "Empty string". A 32-digit hex argument must also throw, with a message that starts with
 * "[decrypt] ". fail() breaks the test if either call returns.
 */
package com.drarelia.livevideocall.randomchat.babe_NewAdsCode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class babe_pojoTest {

    @Test
    public void decryptHexRefusesEmptyAndCannotDecodeWithoutKey() {
        babe_pojo pojo = new babe_pojo();
        try {
            pojo.decryptHex("");
            fail();
        } catch (Exception e) {
            assertEquals("Empty string", e.getMessage());
        }
        try {
            pojo.decryptHex("00112233445566778899aabbccddeeff");
            fail();
        } catch (Exception e) {
            assertTrue(e.getMessage().startsWith("[decrypt] "));
        }
    }
}
