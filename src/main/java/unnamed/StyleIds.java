package unnamed;

import com.belvaro.batak.plus.R;

/**
 * R.style under the name the code uses.
 */
public final class StyleIds {

    public static final int Transparent2 = R.style.Transparent2;
    public static final int Transparent3 = R.style.Transparent3;
}
