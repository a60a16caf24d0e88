// Stand-in for the TopOn/AnyThink mediation SDK: base of a custom network's init manager.
package com.anythink.core.api;

import android.content.Context;

import java.util.Map;

public abstract class ATInitMediation {
    public abstract void initSDK(Context context, Map<String, Object> serviceExtras);

    public abstract String getNetworkName();

    public abstract String getNetworkVersion();
}
