package unnamed;

import com.belvaro.batak.plus.R;

/**
 * R.raw under the name the code uses.
 */
public final class Sounds {

    public static final int el_kaybetme = R.raw.el_kaybetme;
    public static final int el_kazanma_2 = R.raw.el_kazanma_2;
    public static final int kart_atma_2 = R.raw.kart_atma_2;
}
