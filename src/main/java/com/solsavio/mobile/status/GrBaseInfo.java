package com.solsavio.mobile.status;

import com.solsavio.sdk.net.model.LoginReturn;

/**
 * Global login state: the session of the last successful login and the channel id that
 * GrControlCenter sets from the app info.
 */
public class GrBaseInfo {

    public static LoginReturn gSessionObj;

    public static String gChannelId;
}
