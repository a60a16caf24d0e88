// Stand-in for the TopOn/AnyThink mediation SDK: the app's renderer of a native ad (passed through only).
package com.anythink.nativead.api;

public interface ATNativeAdRenderer<T> {
}
