package com.solsavio.sdk.net.model;

/** How the password of a login is given: no = as it is, md5 = not yet hashed (sent to the server as the field "encrypt"). */
public enum EncryptType {
    no, md5
}
