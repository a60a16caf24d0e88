// Stand-in for the TopOn/AnyThink mediation SDK: base of a custom network's native adapter.
package com.anythink.nativead.unitgroup.api;

import com.anythink.core.api.ATBaseAdAdapter;

/**
 * The host loads through internalLoad (inherited); the ads arrive as CustomNativeAd objects.
 */
public abstract class CustomNativeAdapter extends ATBaseAdAdapter {
}
