// Stand-in for the TopOn/AnyThink mediation SDK: common supertype of the ads an adapter hands back.
package com.anythink.core.api;

public abstract class BaseAd {
}
