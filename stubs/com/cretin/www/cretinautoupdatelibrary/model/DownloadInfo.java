// Stand-in for CretinAutoUpdate's update description (com.cretin.www.cretinautoupdatelibrary.model.DownloadInfo).
package com.cretin.www.cretinautoupdatelibrary.model;

public class DownloadInfo {

    private String apkUrl;
    private int prodVersionCode;

    public DownloadInfo setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public DownloadInfo setProdVersionCode(int prodVersionCode) {
        this.prodVersionCode = prodVersionCode;
        return this;
    }

    public int getProdVersionCode() {
        return prodVersionCode;
    }
}
