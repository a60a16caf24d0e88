/*
 * The base class a user plug-in extends; SolsavioUser calls each method only after the factory has
 * created one.
 */
package com.solsavio.game.sdk;

/**
 * User plug-in base, reached through SolsavioUser.
 */
public abstract class GRUserAdapter {

    public abstract void login();

    public abstract void logout();

    public abstract void exit();

    public abstract void submitExtraData(GRUserExtraData data);

    public abstract boolean isSupportMethod(String methodName);

    public abstract void postAdCount(int count);
}
