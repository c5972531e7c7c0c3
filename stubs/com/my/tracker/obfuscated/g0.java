// Stand-in for a part of the tracker SDK: what h0 builds, holding the eleven parts it was given.
package com.my.tracker.obfuscated;

public final class g0 {
    public final g deviceInfo;
    public final y0 httpSender;
    public final a0 advertisingInfo;
    public final l0 storageInfo;
    public final u0 systemInfo;
    public final i1 networkInfo;
    public final a1 preferenceStore;
    public final j installedPackages;
    public final d0 sessionInfo;
    public final o locationInfo;
    public final i0 permissionInfo;

    g0(g deviceInfo, y0 httpSender, a0 advertisingInfo, l0 storageInfo, u0 systemInfo, i1 networkInfo,
       a1 preferenceStore, j installedPackages, d0 sessionInfo, o locationInfo, i0 permissionInfo) {
        this.deviceInfo = deviceInfo;
        this.httpSender = httpSender;
        this.advertisingInfo = advertisingInfo;
        this.storageInfo = storageInfo;
        this.systemInfo = systemInfo;
        this.networkInfo = networkInfo;
        this.preferenceStore = preferenceStore;
        this.installedPackages = installedPackages;
        this.sessionInfo = sessionInfo;
        this.locationInfo = locationInfo;
        this.permissionInfo = permissionInfo;
    }
}
