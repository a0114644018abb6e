package com.belvaro.batak.plus;

/**
 * R.raw under the name the code uses.
 */
public final class SoundIds {

    public static final int button_click_1 = R.raw.button_click_1;
    public static final int el_bitis = R.raw.el_bitis;
    public static final int kart_atma_2 = R.raw.kart_atma_2;
}
