package qa;

/**
 * The views a switch-view presenter can show around its main view.
 */
public enum ViewState {
    MAIN_VIEW,
    LOADING_VIEW,
    ERROR_VIEW,
    EMPTY_VIEW,
    LOADING_ERROR_RETRY,
    NO_NETWORK_VIEW,
    NO_LOGIN_VIEW,
    CONTENT_DELETED
}
