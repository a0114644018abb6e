package unnamed;

import com.belvaro.batak.plus.R;

/**
 * R.xml under the name the code uses.
 */
public final class ConfigKeys {

    public static final int global_tracker = R.xml.global_tracker;
    public static final int remote_config_defaults = R.xml.remote_config_defaults;
}
