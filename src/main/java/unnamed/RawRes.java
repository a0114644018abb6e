package unnamed;

import com.belvaro.batak.plus.R;

/**
 * R.raw under the name the code uses.
 */
public final class RawRes {

    public static final int button_click_1 = R.raw.button_click_1;
    public static final int button_click_2 = R.raw.button_click_2;
    public static final int coklu_dagitma = R.raw.coklu_dagitma;
    public static final int el_kaybetme = R.raw.el_kaybetme;
    public static final int el_kazanma_2 = R.raw.el_kazanma_2;
    public static final int kart_atma_2 = R.raw.kart_atma_2;
}
