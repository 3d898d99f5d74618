package cn.admobiletop.adsuyi.ad.listener;

import cn.admobiletop.adsuyi.ad.error.ADSuyiError;

/** Stand-in for the events every ADSuyi ad kind reports. */
public interface ADSuyiAdListener<T> {
    void onAdExpose(T info);

    void onAdClick(T info);

    void onAdClose(T info);

    void onAdFailed(ADSuyiError error);
}
