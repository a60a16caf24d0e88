/*
 * An empty type passed to GRSDKListener.onInitResult; it carries no data.
 */
package com.solsavio.game.sdk;

public class GRInitResult {
}
