package com.belvaro.batak.plus;

/**
 * R.drawable under the name the code uses.
 */
public final class DrawableIds {

    public static final int kapat = R.drawable.kapat;
    public static final int koz_at = R.drawable.koz_at;
    public static final int koz_atma = R.drawable.koz_atma;
    public static final int lose = R.drawable.lose;
    public static final int oyun_hizi = R.drawable.oyun_hizi;
    public static final int oyun_hizi2 = R.drawable.oyun_hizi2;
    public static final int oyun_hizi3 = R.drawable.oyun_hizi3;
    public static final int sadd = R.drawable.sadd;
    public static final int ses_acik = R.drawable.ses_acik;
    public static final int ses_kapali = R.drawable.ses_kapali;
    public static final int sp1 = R.drawable.sp1;
    public static final int sp2 = R.drawable.sp2;
    public static final int sp3 = R.drawable.sp3;
    public static final int sp4 = R.drawable.sp4;
    public static final int yenioyun = R.drawable.yenioyun;
}
