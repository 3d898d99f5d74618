/*
 * Runnable that, for one campaign, either stores a new f entry or calls b with the campaign id,
 * and then passes the campaign and its unit id to c.access$16900. The new f entry holds the id,
 * getFca, getFcb, the values 0 and 1, and the current time. Any Throwable is caught and logged
 * under the tag OperateViews.
 */
package com.mbridge.msdk.video.bt.a;

import com.mbridge.msdk.foundation.db.g;
import com.mbridge.msdk.foundation.db.j;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.entity.f;
import com.mbridge.msdk.foundation.tools.x;

final class OperateViewsTask implements Runnable {
    final /* synthetic */ c outer;
    final /* synthetic */ CampaignEx campaign;

    OperateViewsTask(c outer, CampaignEx campaign) {
        this.outer = outer;
        this.campaign = campaign;
    }

    public final void run() {
        try {
            final j campaignDao;
            if ((campaignDao = j.a(g.a(com.mbridge.msdk.foundation.controller.a.d().f()))) != null) {
                // The new entry is built only when a(id) is false; otherwise the existing id goes
                // to b.
                if (!campaignDao.a(this.campaign.getId())) {
                    f frequency;
                    (frequency = new f()).a(this.campaign.getId());
                    frequency.a(this.campaign.getFca());
                    frequency.b(this.campaign.getFcb());
                    frequency.d(0);
                    frequency.c(1);
                    frequency.a(System.currentTimeMillis());
                    campaignDao.a(frequency);
                } else {
                    campaignDao.b(this.campaign.getId());
                }
            }

            // This runs whether the lookup returned null or not, and whichever branch was taken.
            c.access$16900(this.outer, this.campaign.getCampaignUnitId(), this.campaign);
        } catch (Throwable e) {
            x.b("OperateViews", e.getMessage(), e);
        }

    }
}
