package app.state;

import androidx.lifecycle.MutableLiveData;
import com.gardera.quizai.core.user.User;
import com.gardera.quizai.data.network.model.InitConfigResponse;

public abstract class SharedState {

    /**
     * Process-wide holders; every observer of these fields shares the same instances.
     */
    public static final MutableLiveData loading = new MutableLiveData();
    public static boolean enabled;
    public static final MutableLiveData error;
    public static final MutableLiveData result;
    public static final MutableLiveData message;
    public static final MutableLiveData emptyState;
    public static final MutableLiveData<User> userData = new MutableLiveData<>();
    /** The init config last applied from the server or from the cache. */
    public static final MutableLiveData<InitConfigResponse> initConfigLiveData = new MutableLiveData<>();
    /** Whether the user has VIP, as the last init config said; set by the config change check. */
    public static boolean hasVip;

    static {
        new MutableLiveData();
        new MutableLiveData();
        enabled = true;
        error = new MutableLiveData();
        result = new MutableLiveData();
        // message starts as an empty string, while error, result and emptyState have no value
        // until first set.
        message = new MutableLiveData("");
        emptyState = new MutableLiveData();
        new MutableLiveData();
        enabled = true;
    }
}
