/* Stand-in for the channel SDK's role data bean (the real SDK is not served by any registry): the setters
 * the plug-in calls, and a toString so that the SDK stand-in can log what it was given. */
package com.lion.ccpay.bean;

public class PlayUserInfo {

    private int dataType;
    private int serverID;
    private String serverName;
    private int moneyNum;
    private long roleCreateTime;
    private int roleGender;
    private String roleID;
    private int roleLevel;
    private long roleLevelUpTime;
    private String roleName;
    private String vip;

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setMoneyNum(int moneyNum) {
        this.moneyNum = moneyNum;
    }

    public void setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public void setRoleGender(int roleGender) {
        this.roleGender = roleGender;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleLevelUpTime(long roleLevelUpTime) {
        this.roleLevelUpTime = roleLevelUpTime;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    @Override
    public String toString() {
        return "PlayUserInfo{dataType=" + dataType + ", serverID=" + serverID + ", serverName=" + serverName
                + ", roleID=" + roleID + ", roleName=" + roleName + ", roleLevel=" + roleLevel
                + ", roleLevelUpTime=" + roleLevelUpTime + ", roleCreateTime=" + roleCreateTime
                + ", roleGender=" + roleGender + ", moneyNum=" + moneyNum + ", vip=" + vip + "}";
    }
}
