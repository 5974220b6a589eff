package cn.ads.demo.myadlibrary.internal.ad.bean;

/**
 * Stand-in for the ad SDK's ad slot description (SDK not available).
 */
public class AdNode {
    public String slot_id;
    public String slot_name;
}
