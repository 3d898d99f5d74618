package cn.brisafen.adadapter_controller.information;

import android.view.View;

/** A list row that holds either an item (type 1073) or an ad's view with its own row type. */
public class AdTypeBean<T> {
    public static final int TYPE_ITEM = 1073;
    private static final BaseInformationAdStrategy STRATEGY = new BaseInformationAdStrategy(null);

    private int type = TYPE_ITEM;
    private T item;
    private View ad;

    public AdTypeBean() {
    }

    public AdTypeBean(T item) {
        this.item = item;
    }

    public AdTypeBean(View ad, int type) {
        this.ad = ad;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public T getItem() {
        return item;
    }

    public View getAd() {
        return ad;
    }

    public BaseInformationAdStrategy getInformationAdStrategy() {
        return STRATEGY;
    }
}
