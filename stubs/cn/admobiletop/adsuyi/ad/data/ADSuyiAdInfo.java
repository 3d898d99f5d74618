package cn.admobiletop.adsuyi.ad.data;

/** Stand-in for an ADSuyi ad's info; a released one reports nothing more. */
public class ADSuyiAdInfo {
    protected boolean released;

    public void release() {
        released = true;
    }
}
