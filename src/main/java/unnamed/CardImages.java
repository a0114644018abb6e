package unnamed;

import com.belvaro.batak.plus.R;

/**
 * R.drawable under the name the code uses.
 */
public final class CardImages {

    public static final int appicon = R.drawable.appicon;
    public static final int desk_bg_1 = R.drawable.desk_bg_1;
    public static final int desk_bg_2 = R.drawable.desk_bg_2;
    public static final int desk_bg_3 = R.drawable.desk_bg_3;
    public static final int desk_bg_4 = R.drawable.desk_bg_4;
    public static final int desk_bg_5 = R.drawable.desk_bg_5;
    public static final int desk_bg_6 = R.drawable.desk_bg_6;
    public static final int karo_1 = R.drawable.karo_1;
    public static final int karo_10 = R.drawable.karo_10;
    public static final int karo_11 = R.drawable.karo_11;
    public static final int karo_12 = R.drawable.karo_12;
    public static final int karo_13 = R.drawable.karo_13;
    public static final int karo_2 = R.drawable.karo_2;
    public static final int karo_3 = R.drawable.karo_3;
    public static final int karo_4 = R.drawable.karo_4;
    public static final int karo_5 = R.drawable.karo_5;
    public static final int karo_6 = R.drawable.karo_6;
    public static final int karo_7 = R.drawable.karo_7;
    public static final int karo_8 = R.drawable.karo_8;
    public static final int karo_9 = R.drawable.karo_9;
    public static final int kupa_1 = R.drawable.kupa_1;
    public static final int kupa_10 = R.drawable.kupa_10;
    public static final int kupa_11 = R.drawable.kupa_11;
    public static final int kupa_12 = R.drawable.kupa_12;
    public static final int kupa_13 = R.drawable.kupa_13;
    public static final int kupa_2 = R.drawable.kupa_2;
    public static final int kupa_3 = R.drawable.kupa_3;
    public static final int kupa_4 = R.drawable.kupa_4;
    public static final int kupa_5 = R.drawable.kupa_5;
    public static final int kupa_6 = R.drawable.kupa_6;
    public static final int kupa_7 = R.drawable.kupa_7;
    public static final int kupa_8 = R.drawable.kupa_8;
    public static final int kupa_9 = R.drawable.kupa_9;
    public static final int maca_1 = R.drawable.maca_1;
    public static final int maca_10 = R.drawable.maca_10;
    public static final int maca_11 = R.drawable.maca_11;
    public static final int maca_12 = R.drawable.maca_12;
    public static final int maca_13 = R.drawable.maca_13;
    public static final int maca_2 = R.drawable.maca_2;
    public static final int maca_3 = R.drawable.maca_3;
    public static final int maca_4 = R.drawable.maca_4;
    public static final int maca_5 = R.drawable.maca_5;
    public static final int maca_6 = R.drawable.maca_6;
    public static final int maca_7 = R.drawable.maca_7;
    public static final int maca_8 = R.drawable.maca_8;
    public static final int maca_9 = R.drawable.maca_9;
    public static final int p10 = R.drawable.p10;
    public static final int p11 = R.drawable.p11;
    public static final int p12 = R.drawable.p12;
    public static final int p13 = R.drawable.p13;
    public static final int p14 = R.drawable.p14;
    public static final int p15 = R.drawable.p15;
    public static final int p16 = R.drawable.p16;
    public static final int p8 = R.drawable.p8;
    public static final int p9 = R.drawable.p9;
    public static final int sinek_1 = R.drawable.sinek_1;
    public static final int sinek_10 = R.drawable.sinek_10;
    public static final int sinek_11 = R.drawable.sinek_11;
    public static final int sinek_12 = R.drawable.sinek_12;
    public static final int sinek_13 = R.drawable.sinek_13;
    public static final int sinek_2 = R.drawable.sinek_2;
    public static final int sinek_3 = R.drawable.sinek_3;
    public static final int sinek_4 = R.drawable.sinek_4;
    public static final int sinek_5 = R.drawable.sinek_5;
    public static final int sinek_6 = R.drawable.sinek_6;
    public static final int sinek_7 = R.drawable.sinek_7;
    public static final int sinek_8 = R.drawable.sinek_8;
    public static final int sinek_9 = R.drawable.sinek_9;
    public static final int star = R.drawable.star;
    public static final int theme_preview_1 = R.drawable.theme_preview_1;
    public static final int theme_preview_2 = R.drawable.theme_preview_2;
    public static final int theme_preview_3 = R.drawable.theme_preview_3;
    public static final int theme_preview_4 = R.drawable.theme_preview_4;
    public static final int theme_preview_5 = R.drawable.theme_preview_5;
    public static final int theme_preview_6 = R.drawable.theme_preview_6;
    public static final int trans = R.drawable.trans;
    public static final int winner = R.drawable.winner;
}
