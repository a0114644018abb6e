package unnamed;

import com.belvaro.batak.plus.R;

/**
 * R.layout under the name the code uses.
 */
public final class LayoutIds {

    public static final int activity_main = R.layout.activity_main;
    public static final int activity_theme = R.layout.activity_theme;
    public static final int dialog_koz_maca_count = R.layout.dialog_koz_maca_count;
    public static final int dialog_select_koz = R.layout.dialog_select_koz;
    public static final int dialog_select_koz_count = R.layout.dialog_select_koz_count;
    public static final int dialog_setting = R.layout.dialog_setting;
    public static final int dilaog_game_over_dialog = R.layout.dilaog_game_over_dialog;
    public static final int elsayisi = R.layout.elsayisi;
    public static final int oyuncular = R.layout.oyuncular;
    public static final int popup = R.layout.popup;
    public static final int rate_dialog = R.layout.rate_dialog;
    public static final int theme_page_item = R.layout.theme_page_item;
    public static final int update = R.layout.update;
}
