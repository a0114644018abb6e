package unnamed;

import com.belvaro.batak.plus.R;

/**
 * R.anim under the name the code uses.
 */
public final class AnimRes {

    public static final int myanim = R.anim.myanim;
}
