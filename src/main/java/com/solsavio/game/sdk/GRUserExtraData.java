/*
 * A plain holder the game fills for GRUserAdapter.submitExtraData. Nothing here checks dataType
 * against the listed values, or checks that the other fields suit it.
 */
package com.solsavio.game.sdk;

/**
 * Role data submitted by the game. dataType: 1 proxy, 2 create role, 3 enter game, 4 level up,
 * 5 exit.
 */
public class GRUserExtraData {

    /**
     * Defaults to 0, which is none of the listed types.
     */
    private int dataType;
    private String roleID;
    private String roleName;
    private String serverName;
    /**
     * A long that stays 0 when the game never sets it.
     */
    private long roleCreateTime;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public long getRoleCreateTime() {
        return roleCreateTime;
    }

    public void setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }
}
