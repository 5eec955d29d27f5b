package com.kevin.viewtools;

/** Stand-in for the radar library's satellite record: one satellite of a GNSS status report. */
public class SatelliteInfo {
    public final int svid;
    public final int constellationType;
    public final float elevation;
    public final float azimuth;
    public final float cn0;
    public final boolean hasAlmanac;
    public final boolean hasEphemeris;
    public final boolean usedInFix;

    public SatelliteInfo(int svid, int constellationType, float elevation, float azimuth, float cn0,
                         boolean hasAlmanac, boolean hasEphemeris, boolean usedInFix) {
        this.svid = svid;
        this.constellationType = constellationType;
        this.elevation = elevation;
        this.azimuth = azimuth;
        this.cn0 = cn0;
        this.hasAlmanac = hasAlmanac;
        this.hasEphemeris = hasEphemeris;
        this.usedInFix = usedInFix;
    }
}
