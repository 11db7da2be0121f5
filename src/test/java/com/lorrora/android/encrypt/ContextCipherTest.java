/*
 * Checks that ContextCipher gets its text back under Robolectric: once EnvConfig is set from the
 * package, encrypt must leave the IV text in the static KeyLoader.key and return something other
 * than the reply, and decrypt must restore the reply only while that IV is kept.
 */
package com.lorrora.android.encrypt;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class ContextCipherTest {

    private static final String REPLY = "{\"code\":\"0\",\"message\":\"成功\",\"data\":{\"token\":\"t1\"}}";

    @After
    public void forgetKey() {
        // The key is static and outlives a test, so it is cleared after each one to keep one
        // test's IV out of the next.
        KeyLoader.key = null;
    }

    @Test
    public void replyEncryptedWithSeedAndAssetIvComesBack() {
        Context context = RuntimeEnvironment.getApplication();
        EnvConfig.setConfigFromPackage(context, false);

        String encrypted = ContextCipher.encrypt(context, REPLY);

        assertEquals("stub-iv-gy-b-002", KeyLoader.key);
        assertNotEquals(REPLY, encrypted);
        assertEquals(REPLY, ContextCipher.decrypt(context, encrypted));
    }

    @Test
    public void wrongIvDoesNotGiveTheTextBack() {
        Context context = RuntimeEnvironment.getApplication();
        EnvConfig.setConfigFromPackage(context, false);
        String encrypted = ContextCipher.encrypt(context, REPLY);

        // Changed after encryption, so decrypt runs with an IV other than the one encrypt used.
        KeyLoader.key = "another-iv-text!";

        assertNotEquals(REPLY, ContextCipher.decrypt(context, encrypted));
    }
}
