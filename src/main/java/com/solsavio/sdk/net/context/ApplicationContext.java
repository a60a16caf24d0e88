package com.solsavio.sdk.net.context;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * Holds the RSA key the server hands out and the device id that BaseService.encryptUDID() encrypts with it.
 */
public class ApplicationContext {
    private static ApplicationContext mContext;

    public PrivateKey privateKey;
    public String UDID;

    public static synchronized ApplicationContext shareContext() {
        if (mContext == null) {
            mContext = new ApplicationContext();
        }
        return mContext;
    }

    /** key: the Base64 text of a PKCS#8 encoded RSA private key, as the server sends it. */
    public void constructPrivateKey(String key) throws Exception {
        byte[] encoded = android.util.Base64.decode(key, android.util.Base64.DEFAULT);
        privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(encoded));
    }
}
