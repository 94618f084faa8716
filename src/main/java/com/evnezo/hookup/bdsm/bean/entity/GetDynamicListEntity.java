/*
 * Carries three request values, an app type id, a show type and a target user id, all set together
 * by the constructor and later changeable one at a time through plain getters and setters.
 */
package com.evnezo.hookup.bdsm.bean.entity;

/**
 * 获取动态列表请求参数
 */

public class GetDynamicListEntity {

    private String appTypeId;
    private String showType;
    /**
     * The 0 initializer never survives, because the only constructor always assigns targetUserId.
     */
    private int targetUserId = 0;

    public GetDynamicListEntity(String appTypeId, String showType, int targetUserId) {
        this.appTypeId = appTypeId;
        this.showType = showType;
        this.targetUserId = targetUserId;
    }

    public String getAppTypeId() {
        return appTypeId;
    }

    public void setAppTypeId(String appTypeId) {
        this.appTypeId = appTypeId;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public int getTargetUserId() {
        return targetUserId;
    }

    public void setTargetUserId(int targetUserId) {
        this.targetUserId = targetUserId;
    }
}
