package unnamed;

import com.belvaro.batak.plus.R;

/**
 * R.drawable under the name the code uses.
 */
public final class Drawables {

    public static final int baby = R.drawable.baby;
    public static final int cover2ee = R.drawable.cover2ee;
    public static final int left = R.drawable.left;
    public static final int left_active = R.drawable.left_active;
    public static final int north = R.drawable.north;
    public static final int north_active = R.drawable.north_active;
    public static final int right = R.drawable.right;
    public static final int right_active = R.drawable.right_active;
    public static final int south = R.drawable.south;
    public static final int south_active = R.drawable.south_active;
    public static final int star = R.drawable.star;
}
