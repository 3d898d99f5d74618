package com.mbridge.msdk.foundation.entity;

/** Stand-in for an MBridge campaign (used by the patched OperateViewsTask). */
public class CampaignEx {
    private String id;
    private int fca;
    private int fcb;
    private String campaignUnitId;

    public String getId() {
        return id;
    }

    public int getFca() {
        return fca;
    }

    public int getFcb() {
        return fcb;
    }

    public String getCampaignUnitId() {
        return campaignUnitId;
    }
}
