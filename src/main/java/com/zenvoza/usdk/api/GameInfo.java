/*
 * Immutable holder for the five server and role strings the game submits; nothing is parsed or
 * checked here, so blank or non-numeric values reach the plug-in as given.
 */
package com.zenvoza.usdk.api;

/**
 * Role and server data the game submits. Numbers travel as strings; the plug-in parses them.
 */
public class GameInfo {

    private final String serverId;
    private final String serverName;
    private final String roleId;
    private final String roleName;
    private final String roleLevel;

    public GameInfo(String serverId, String serverName, String roleId, String roleName, String roleLevel) {
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    /**
     * Returns roleName under this spelling, which callers must use.
     */
    public String getRoldName() {
        return roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }
}
