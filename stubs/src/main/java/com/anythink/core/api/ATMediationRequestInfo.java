// Stand-in for the TopOn/AnyThink mediation SDK: the fallback network request of a splash ad (passed through only).
package com.anythink.core.api;

public class ATMediationRequestInfo {
}
