package com.mbridge.msdk.video.bt.a;

import com.mbridge.msdk.foundation.entity.CampaignEx;

/** Stand-in for the MBridge SDK's view-operations controller (obfuscated name kept), as the patched OperateViewsTask calls it. */
public class c {
    static void access$16900(c outer, String unitId, CampaignEx campaign) {
    }
}
