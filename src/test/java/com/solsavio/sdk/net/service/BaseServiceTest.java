/*
 * Checks BaseService.encryptUDID against the process-wide privateKey and UDID fields of
 * ApplicationContext. A null key, or an empty UDID, each throws IllegalArgumentException with the
 * message asserted. Otherwise the result is Base64 text that the matching RSA public key decrypts
 * back to the id. Both fields are saved first and restored in finally, because other tests share
 * the same context.
 */
package com.solsavio.sdk.net.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.solsavio.sdk.net.context.ApplicationContext;
import com.solsavio.testing.SdkTestSupport;

import org.junit.Test;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.util.Base64;

import javax.crypto.Cipher;

/** encryptUDID needs the key and a device id, and encrypts the id with the key the server handed out. */
public class BaseServiceTest extends SdkTestSupport {

    @Test
    public void encryptUdidChecksThenEncryptsWithTheServerKey() throws Exception {
        ApplicationContext ctx = ApplicationContext.shareContext();
        PrivateKey savedKey = ctx.privateKey;
        String savedUdid = ctx.UDID;
        BaseService service = new BaseService();
        try {
            // A null key with a non-empty UDID, so the key check alone is tested.
            ctx.privateKey = null;
            ctx.UDID = "device-1";
            assertEquals("私钥不能为空", assertThrows(IllegalArgumentException.class, service::encryptUDID).getMessage());

            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            KeyPair pair = generator.generateKeyPair();
            // getEncoded on an RSA private key gives its PKCS#8 bytes, and these are handed over
            // Base64-encoded.
            ctx.constructPrivateKey(Base64.getEncoder().encodeToString(pair.getPrivate().getEncoded()));
            ctx.UDID = "";
            assertEquals("UDID不能为空", assertThrows(IllegalArgumentException.class, service::encryptUDID).getMessage());

            ctx.UDID = "device-1";
            // The output is encrypted with the private key, so the public key of the same pair
            // decrypts it, here with RSA/ECB/PKCS1Padding.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, pair.getPublic());
            assertEquals("device-1", new String(cipher.doFinal(Base64.getDecoder().decode(service.encryptUDID()))));
        } finally {
            ctx.privateKey = savedKey;
            ctx.UDID = savedUdid;
        }
    }
}
